/*
 * Extracts fixed bit groups from an int flag word. Each method first asks PatchRedirectCenter for
 * a redirector under id 39008, and if one exists it returns the redirector's result instead of
 * applying the mask.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BitMaskUtil {
    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39008, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        }
    }

    /**
     * Keeps only bits 5 and 6 (mask 96, hex 0x60). For flags 127 the result is 96; for 40 it is
     * 32.
     */
    public static final int maskFlagsHigh(int flags) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39008, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, new Object[]{Integer.valueOf(flags)})).intValue();
        }
        return flags & 96;
    }

    /**
     * Keeps only bits 3 and 4 (mask 24, hex 0x18). For flags 127 the result is 24; for 40 it is 8.
     */
    public static final int maskFlagsLow(int flags) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39008, (short) 1);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 1, new Object[]{Integer.valueOf(flags)})).intValue();
        }
        return flags & 24;
    }
}
