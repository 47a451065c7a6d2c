/*
 * Holds a static initial level that is set to 17 when the class loads. If id 38942 has a
 * redirector, the field keeps Java's default of 0.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SdkDefaults {
    public static int initialLevel;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38942, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1);
        } else {
            initialLevel = 17;
        }
    }
}
