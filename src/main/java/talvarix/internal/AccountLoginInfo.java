/*
 * Holds one account-login record (return code, account id, login key, a list of bound-account
 * entries and a renewal time) and serialises it through the Jce stream classes. Every method, and
 * the static initialiser, first asks PatchRedirectCenter for a redirector under class id 39199 and
 * a per-method index; if one is returned, the call is handed to it whole and the local body is
 * skipped. readFrom and writeTo use the same tags 0 to 4 in the same order, so a record written by
 * one can be read back by the other. The static block fills defaultBindList, which readFrom needs
 * before it can decode tag 3.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class AccountLoginInfo extends JceStruct implements Cloneable {
    /**
     * Always true, so the assertion branch in clone never throws and the failure path returns null
     * instead.
     */
    private static final boolean assertionsOff = true;
    /**
     * One-element list built in the static block; readFrom passes it to readList for tag 3 as the
     * sample of the element type.
     */
    public static ArrayList<BindAccountInfo> defaultBindList;
    /**
     * Set to 0 in the static initialiser; nothing else in this class reads or changes it.
     */
    public static int counter;
    public int retCode;
    public long accountId;
    public String loginKey;
    /**
     * Starts as null and is written out as is by writeTo.
     */
    public ArrayList<BindAccountInfo> bindAccountList;
    /**
     * Tag 4, the only field readFrom treats as optional, so input without it keeps the value
     * already held.
     */
    public int renewalTime;

    public AccountLoginInfo() {
        // Redirect check: with a redirector present the fields are not initialised here and the
        // redirector is responsible for them.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.retCode = 0;
        this.accountId = 0;
        this.loginKey = "";
        this.bindAccountList = null;
        this.renewalTime = 0;
    }

    /**
     * Field-by-field copy from Object.clone, so the copy and the original share the same
     * bindAccountList instance.
     */
    public final Object clone() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 4);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 4, (Object) this);
        }
        Object obj = null;
        try {
            obj = super.clone();
            return obj;
        } catch (CloneNotSupportedException e) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
            return obj;
        }
    }

    @Override
    public final void display(StringBuilder builder, int level) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) builder, (Object) level);
            return;
        }
        // Each field is written with its label; loginKey appears under the lowercase label
        // "loginkey".
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        jceDisplayer.displayInt(this.retCode, "retCode");
        jceDisplayer.displayLong(this.accountId, "accountId");
        jceDisplayer.displayString(this.loginKey, "loginkey");
        jceDisplayer.displayList(this.bindAccountList, "bindAccountList");
        jceDisplayer.displayInt(this.renewalTime, "renewalTime");
    }

    @Override
    public final void displaySimple(StringBuilder builder, int level) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) builder, (Object) level);
            return;
        }
        JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
        // Same five fields in the same order as display, without labels; the flag is true for
        // every field except the final renewalTime.
        jceDisplayer.displaySimpleInt(this.retCode, true);
        jceDisplayer.displaySimpleLong(this.accountId, true);
        jceDisplayer.displaySimpleString(this.loginKey, true);
        jceDisplayer.displaySimpleList(this.bindAccountList, true);
        jceDisplayer.displaySimpleInt(this.renewalTime, false);
    }

    /**
     * Compares all five fields; objectEquals is used for the string and the list, so two null
     * lists count as equal here only if that helper treats them so.
     */
    public final boolean equals(Object o) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) o)).booleanValue();
        }
        if (!(o instanceof AccountLoginInfo)) {
            return false;
        }
        AccountLoginInfo accountLoginInfo = (AccountLoginInfo) o;
        if (ValueEquality.intEquals(this.retCode, accountLoginInfo.retCode) && ValueEquality.longEquals(this.accountId, accountLoginInfo.accountId) && ValueEquality.objectEquals(this.loginKey, accountLoginInfo.loginKey) && ValueEquality.objectEquals(this.bindAccountList, accountLoginInfo.bindAccountList) && ValueEquality.intEquals(this.renewalTime, accountLoginInfo.renewalTime)) {
            return true;
        }
        return false;
    }

    /**
     * Unless redirected, every instance hashes to 0 after a stack trace is printed, which keeps it
     * consistent with equals since equal objects get equal hashes.
     */
    public final int hashCode() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
        }
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags 0 to 3 are read as required; for the int and long reads the current field value is
     * passed as the default.
     */
    @Override
    public final void readFrom(JceInputStream in) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) in);
            return;
        }
        this.retCode = in.readInt(this.retCode, 0, true);
        this.accountId = in.readLong(this.accountId, 1, true);
        this.loginKey = in.readString(2, true);
        // The decoded list replaces bindAccountList outright; defaultBindList itself is only the
        // sample and is not stored.
        this.bindAccountList = (ArrayList) in.readList(defaultBindList, 3, true);
        this.renewalTime = in.readInt(this.renewalTime, 4, false);
    }

    @Override
    public final void writeTo(JceOutputStream out) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) out);
            return;
        }
        // Tag order must match readFrom exactly; changing a tag number here without changing it
        // there breaks decoding of existing data.
        out.writeInt(this.retCode, 0);
        out.writeLong(this.accountId, 1);
        out.writeString(this.loginKey, 2);
        out.writeList(this.bindAccountList, 3);
        out.writeInt(this.renewalTime, 4);
    }

    static {
        // If redirected, defaultBindList stays null and readFrom must not run locally until it is
        // set.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39199, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9);
        } else {
            counter = 0;
            defaultBindList = new ArrayList<>();
            defaultBindList.add(new BindAccountInfo());
        }
    }
}
