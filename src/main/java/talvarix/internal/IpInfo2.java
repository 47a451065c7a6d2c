/*
 * Jce-serialised record of a result code and IPv4 and IPv6 address strings, stored under tags 0, 1
 * and 2. writeTo and readFrom use the same tag for each field, so a written struct reads back into
 * the same fields. equals compares all three fields, and the display methods print them. Every
 * method first checks PatchRedirectCenter and hands the call to a redirector when one is present.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class IpInfo2 extends JceStruct implements Cloneable {

    /**
     * Set true in static setup unless that setup is redirected. While it is true, a failed clone
     * returns null instead of throwing AssertionError.
     */
    private static boolean assertionsDisabled;
    public int retCode;

    public String ipv4;

    public String ipv6;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
        } else {
            assertionsDisabled = true;
        }
    }

    public IpInfo2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Strings start empty rather than null, so writeTo writes both address tags for a fresh
        // object.
        this.retCode = 0;
        this.ipv4 = "";
        this.ipv6 = "";
    }

    @Override
    public final Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, other);
        }
        if (!(other instanceof IpInfo2)) {
            return false;
        }
        IpInfo2 info = (IpInfo2) other;
        // Fields are compared by value, so two separate objects with the same code and addresses
        // are equal.
        return ValueEquality.intEquals(this.retCode, info.retCode)
                && ValueEquality.objectEquals(this.ipv4, info.ipv4)
                && ValueEquality.objectEquals(this.ipv6, info.ipv6);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, jceInputStream);
            return;
        }
        // The current retCode is passed as the default value, and the false argument marks each
        // tag as not required.
        this.retCode = jceInputStream.read(this.retCode, 0, false);
        this.ipv4 = jceInputStream.readString(1, false);
        this.ipv6 = jceInputStream.readString(2, false);
    }

    @Override
    public final void display(StringBuilder builder, int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, builder, level);
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        // These labels appear in the full dump. displaySimple prints the same values without
        // labels.
        jceDisplayer.display(this.retCode, "retCode");
        jceDisplayer.display(this.ipv4, "IPv4");
        jceDisplayer.display(this.ipv6, "IPv6");
    }

    @Override
    public final void displaySimple(StringBuilder builder, int level) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, builder, level);
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        jceDisplayer.displaySimple(this.retCode, true);
        jceDisplayer.displaySimple(this.ipv4, true);
        // The trailing boolean is false only for the last field.
        jceDisplayer.displaySimple(this.ipv6, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, jceOutputStream);
            return;
        }
        // retCode is always written. Each address is written only when non-null, so a null address
        // is simply absent from the stream.
        jceOutputStream.write(this.retCode, 0);
        String ipv4 = this.ipv4;
        if (ipv4 != null) {
            jceOutputStream.write(ipv4, 1);
        }
        String ipv6 = this.ipv6;
        if (ipv6 != null) {
            jceOutputStream.write(ipv6, 2);
        }
    }

    @Override
    public final int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39195, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        try {
            // Without a redirector this prints a stack trace and returns 0, so every instance has
            // the same hash code. That agrees with equals, but all instances land in one bucket of
            // a hash-based collection.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
