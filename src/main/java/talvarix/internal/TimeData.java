/*
 * Serializes a single long timestamp as a tagged structure: writeTo and readFrom both use tag 0,
 * and the display methods print it. Equality compares only the time value. The static flag decides
 * whether a failed clone raises an AssertionError or returns null.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TimeData
extends JceStruct
implements Cloneable {
    /**
     * True when no redirector handled static initialization; only then does clone swallow
     * CloneNotSupportedException and return null.
     */
    private static final boolean assertionsOff;
    public long time;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            assertionsOff = false;
        } else {
            assertionsOff = true;
        }
    }

    public TimeData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Zero is the value until one is read or set.
        this.time = 0L;
    }

    @Override
    public final Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        Object object = null;
        try {
            // The only field is a long, so the field copy made here fully duplicates the object.
            object = super.clone();
        }
        catch (CloneNotSupportedException e) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }
        return object;
    }

    @Override
    public final void display(StringBuilder stringBuilder, int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, stringBuilder, level);
            return;
        }
        // This form labels the value as time, while displaySimple below prints it bare.
        new StructDisplayer(stringBuilder, level).append(this.time, "time");
    }

    @Override
    public final void displaySimple(StringBuilder stringBuilder, int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, stringBuilder, level);
            return;
        }
        new StructDisplayer(stringBuilder, level).appendSimple(this.time, false);
    }

    @Override
    public final boolean equals(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, object);
        }
        // Any object that is not a TimeData, including null, is unequal.
        if (object instanceof TimeData) return ValueEquality.longEquals(this.time, ((TimeData)object).time);
        return false;
    }

    @Override
    public final int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Every instance hashes to 0, which stays consistent with equals; each call also prints a
        // stack trace carrying the message shown.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, jceInputStream);
            return;
        }
        // Tag 0 must match the tag writeTo uses, or a round trip would not restore the value.
        this.time = jceInputStream.read(this.time, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39167, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, jceOutputStream);
            return;
        }
        // Writes under tag 0, the tag readFrom reads.
        jceOutputStream.write(this.time, 0);
    }
}
