/*
 * Offers equality checks for booleans, ints, longs and objects. Each goes first to a redirector
 * keyed by 38627 and otherwise compares with == or, for objects, equals. BusiRequest.equals relies
 * on intEquals and objectEquals.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ValueEquality
{
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38627, (short) 1);
        if (redirector == null) {
            // Hex digit lookup tables; they are built here but not kept.
            final byte[] hexDigits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
            final byte[] highNibbleChars = new byte[256];
            final byte[] lowNibbleChars = new byte[256];
            // Each index from 0 to 255 is split into its upper four bits (i >>> 4) and lower four
            // bits (i & 0xf), and each part picks one of the 16 entries. For example, i = 167
            // picks entries 10 and 7.
            for (int i = 0; i < 256; i++) {
                highNibbleChars[i] = hexDigits[i >>> 4];
                lowNibbleChars[i] = hexDigits[i & 0xf];
            }
        }
        else {
            redirector.redirect((short) 1);
        }
    }
    
    public static boolean booleanEquals(final boolean b, final boolean b2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38627, (short) 2);
        if (redirector != null) {
            // The arguments are boxed into an Object array before they are handed to the
            // redirector.
            return (Boolean) redirector.redirect((short) 2, new Object[]{Boolean.valueOf(b), Boolean.valueOf(b2)});
        }
        return b == b2;
    }
    
    public static boolean intEquals(final int n, final int n2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38627, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{Integer.valueOf(n), Integer.valueOf(n2)});
        }
        return n == n2;
    }
    
    public static boolean longEquals(final long n, final long n2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38627, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{Long.valueOf(n), Long.valueOf(n2)});
        }
        return n == n2;
    }
    
    public static boolean objectEquals(final Object o, final Object o2) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38627, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, o, o2);
        }
        // The result follows the first argument's own equals, so arrays compare by identity and
        // Strings by content. o must not be null, since equals is called on it.
        return o.equals(o2);
    }
}
