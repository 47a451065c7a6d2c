/*
 * Serializable pair of long timestamps, written as optional fields at tags 0 and 1.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TimeRange extends JceStruct {
    public long startTime;
    public long endTime;

    public TimeRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39203, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        startTime = 0L;
        endTime = 0L;
    }

    @Override
    public final JceStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39203, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        return new TimeRange();
    }

    @Override
    public final void writeTo(JceOutputStream out) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39203, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, out);
            return;
        }
        // Zero fields are left out of the output.
        if (this.startTime != 0L) {
            out.write(this.startTime, 0);
        }

        if (this.endTime != 0L) {
            out.write(this.endTime, 1);
        }

    }

    @Override
    public final void readFrom(JceInputStream in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39203, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        // Both fields are read as not required, with the current value as the default. An absent
        // tag therefore leaves a field at its constructed 0, so a zero that was left out reads
        // back unchanged.
        this.startTime = in.read(this.startTime, 0, false);
        this.endTime = in.read(this.endTime, 1, false);
    }
}
