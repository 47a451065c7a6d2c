/*
 * Reads and writes Android system settings by key, and turns any Throwable into a neutral result
 * instead of throwing. A failed read returns null, and a failed write returns false.
 */
package talvarix.internal;

import android.content.Context;
import android.provider.Settings;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;

public final class SettingsAccess {
    public static String getSetting(Context context, String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39178, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) context, (Object) key);
        }
        String value = null;
        try {
            // The read goes through DeviceIdentityMonitor.getSystemString, not Settings.System
            // directly; null is returned for a missing key or a failure.
            value = DeviceIdentityMonitor.getSystemString(context.getContentResolver(), key);
        } catch (Throwable th) {
        }
        return value;
    }

    public static boolean putSetting(Context context, String key, String value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39178, (short) 1);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 1, (Object) context, (Object) key, (Object) value)).booleanValue();
        }
        boolean result = false;
        try {
            // Writing system settings can throw, for example when the write permission is missing.
            // The catch leaves the result false in that case.
            result = Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Throwable th) {
        }
        return result;
    }
}
