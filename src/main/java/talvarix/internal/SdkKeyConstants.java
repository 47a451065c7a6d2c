/*
 * Builds six static key strings when the class loads, each made of KeyPrefix.gds_'s string form
 * followed by a digit from 1 to 6. For a prefix whose string form is "P", the keys are "P1"
 * through "P6".
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SdkKeyConstants {
    public static final String prefixedKey1;
    public static final String prefixedKey2;
    public static final String prefixedKey3;
    public static final String prefixedKey4;
    public static final String prefixedKey5;
    public static final String prefixedKey6;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38978, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1);
            // Both branches must assign every final field, so the redirected branch sets all six
            // keys to null.
            prefixedKey1 = null;
            prefixedKey2 = null;
            prefixedKey3 = null;
            prefixedKey4 = null;
            prefixedKey5 = null;
            prefixedKey6 = null;
        } else {
            KeyPrefix keyPrefix = KeyPrefix.gds_;
            prefixedKey1 = keyPrefix + "1";
            prefixedKey2 = keyPrefix + "2";
            prefixedKey3 = keyPrefix + "3";
            prefixedKey4 = keyPrefix + "4";
            prefixedKey5 = keyPrefix + "5";
            prefixedKey6 = keyPrefix + "6";
        }
    }
}
