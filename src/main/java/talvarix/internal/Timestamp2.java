/*
 * Holds a single long time value under tag 0, with redirection through class id 38601.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Timestamp2 extends JceStruct {
    public long time;

    public Timestamp2() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38601, (short) 1);

        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, this);
            return;
        }
        // time starts at 0, and writeTo skips 0, so a fresh instance produces no tags at all.
        this.time = 0;
    }

    @Override // talvarix.internal.JceStruct
    public final JceStruct newInit() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38601, (short) 2);
        if ($redirector_ == null) {
            return new Timestamp2();
        }
        return (JceStruct) $redirector_.redirect((short) 2, this);
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream input) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38601, (short) 4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, this, input);
            return;
        }
        // The current time is passed in along with tag 0 and the flag false.
        this.time = input.read(this.time, 0, false);
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream output) {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(38601, (short) 3);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 3, this, output);
            return;
        }
        // A time of 0 leaves tag 0 out, so in the output it looks the same as a field that was
        // never set.
        if (this.time != 0) {
            output.write(this.time, 0);
        }
    }
}
