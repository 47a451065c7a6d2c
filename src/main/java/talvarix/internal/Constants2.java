/*
 * Defines five fixed, serializable constants, each pairing an internal code with a text label that
 * toString returns. The static initializer builds them in index order, and each constructor call
 * registers the new constant in the VALUES table at its index.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public final class Constants2 implements Serializable {
    public static final Constants2 MOBILE;
    public static final Constants2 MOBILE_WANGCARD;
    public static final Constants2 NONE;
    public static final Constants2 QQ_CONNECT;
    /**
     * Holds each constant at its index, from 0 to 4; it is filled only by the constructor.
     */
    private static Constants2[] VALUES;
    public static final Constants2 WECHAT;
    public int code;
    private String label;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39196, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
            // A patched initializer leaves the constants unset.
            NONE = null;
            WECHAT = null;
            MOBILE = null;
            QQ_CONNECT = null;
            MOBILE_WANGCARD = null;
        } else {
            // The table must exist before the constructor calls below, because each call stores
            // itself into it. Its five slots match indices 0 to 4.
            VALUES = new Constants2[5];
            NONE = new Constants2(0, 0, "EAT_None");
            WECHAT = new Constants2(1, 2, "EAT_WX");
            MOBILE = new Constants2(2, 3, "EAT_MOBILE");
            QQ_CONNECT = new Constants2(3, 20, "EAT_QQ_CONNECT");
            MOBILE_WANGCARD = new Constants2(4, 24, "EAT_MOBILE_WANGCARD");
        }
    }

    /**
     * Index and code are separate values. For example, QQ_CONNECT sits at index 3 but carries code
     * 20.
     */
    public Constants2(int index, int code, String name) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39196, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, Integer.valueOf(index), Integer.valueOf(code), name});
            return;
        }
        this.label = new String();
        this.label = name;
        this.code = code;
        VALUES[index] = this;
    }

    @Override
    public final String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39196, (short) 1);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 1, (Object) this);
        }
        return this.label;
    }
}
