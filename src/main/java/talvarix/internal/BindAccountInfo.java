/*
 * Holds one bound account as a JCE struct: an int account type and a string account, written to
 * and read from JCE streams under tags 0 and 1, and rendered into a StringBuilder by the two
 * display methods. Every method, the constructor and the static block first ask
 * PatchRedirectCenter for a redirector keyed by this class's number and a per-method index. When
 * one is returned, the call is handed to it and the local body is skipped, so the field logic
 * below runs only when no redirector exists.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Bind Account Info
 */
public final class BindAccountInfo extends JceStruct implements Cloneable {
    /**
     * Set to true only on the no-redirector path of the static block; it decides whether a failing
     * super.clone yields null or throws an AssertionError.
     */
    private static boolean assertionsOff;
    public static int defaultCount;

    /**
     * 绑定账号类型
     */
    public int accountType;

    /**
     * 绑定账号
     */
    public String bindAccount;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9);
        } else {
            assertionsOff = true;
            defaultCount = 0;
        }
    }

    public BindAccountInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        // A fresh instance holds the NONE code and an empty account string, not null, until
        // readFrom or a caller replaces them.
        this.accountType = Constants2.NONE.code;
        this.bindAccount = "";
    }

    @Override // talvarix.internal.JceStruct
    public final Object clone() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 4);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 4, this);
        }
        try {
            // The copy is field by field, which suffices here because the two fields are an int
            // and an immutable String.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
            return null;
        }
    }

    @Override // talvarix.internal.JceStruct
    public final void display(StringBuilder sb, int level) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, sb, Integer.valueOf(level));
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The label "bindAccountType" differs from the field name, so anything matching display
        // output by label must use this string.
        jceDisplayer.display(this.accountType, "bindAccountType");
        jceDisplayer.display(this.bindAccount, "bindAccount");
    }

    @Override // talvarix.internal.JceStruct
    public final void displaySimple(StringBuilder sb, int level) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, sb, Integer.valueOf(level));
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.accountType, true);
        jceDisplayer.displaySimple(this.bindAccount, false);
    }

    @Override
    public final boolean equals(Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, this, obj)).booleanValue();
        }
        if (!(obj instanceof BindAccountInfo)) {
            return false;
        }
        // Only a non-null BindAccountInfo reaches this cast.
        BindAccountInfo bindAccountInfo = (BindAccountInfo) obj;
        return ValueEquality.intEquals(this.accountType, bindAccountInfo.accountType) && ValueEquality.objectEquals(this.bindAccount, bindAccountInfo.bindAccount);
    }

    @Override
    public final int hashCode() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, this)).intValue();
        }
        // Without a redirector every call prints a stack trace and returns 0, so all instances
        // share one hash value; this stays consistent with equals.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // talvarix.internal.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, jceInputStream);
        } else {
            // Tags 0 and 1 are read as required, in the same order writeTo writes them; the
            // current accountType is passed as the default for the read.
            this.accountType = jceInputStream.read(this.accountType, 0, true);
            this.bindAccount = jceInputStream.readString(1, true);
        }
    }

    @Override // talvarix.internal.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39197, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, jceOutputStream);
            return;
        }
        jceOutputStream.write(this.accountType, 0);
        jceOutputStream.write(this.bindAccount, 1);
    }
}
