/*
 * Reports whether the last-time stamp stored for a type is older than a configured interval. The
 * interval defaults to 21600000 ms, six hours. Any failure while reading counts as not expired.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ExpiryChecker {
    public static boolean isExpired(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38938, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, new Object[]{Integer.valueOf(type)});
        }
        try {
            PrefStoreService store = ServiceLocator2.get(PrefStoreService.class);
            // A missing stamp reads as 0, so with a positive interval an unrecorded type is always
            // expired; with a 6 h interval, a stamp 7 h old returns true.
            long time = store.getDefaultStore().getLongOr("sp_c_lpt" + String.valueOf(type), 0L);
            long interval = store.getDefaultStore().getLongOr("sp_c_p_i", 21600000L);
            return System.currentTimeMillis() - time > interval;
        } catch (Throwable th) {
            return false;
        }
    }
}
