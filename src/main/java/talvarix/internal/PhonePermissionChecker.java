/*
 * Reports whether READ_PHONE_STATE may be treated as granted. It calls
 * ContextCompat.checkSelfPermission reflectively through the androidx class, and the catch below
 * retries with the v4 support class. A boolean switch in KeyValueStore then decides whether that
 * result matters. Most failures give false.
 */
package talvarix.internal;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

public final class PhonePermissionChecker {
    public static boolean hasPhoneStatePermission() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38740, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1);
        }
        int intValue;
        try {
            // checkSelfPermission is static, so the receiver passed to invoke is null.
            intValue = ((Integer) ReflectionInvoker.invoke(ContextCompat.class.getMethod("checkSelfPermission", Context.class, String.class), null, SdkEnv.getContext(), "android.permission.READ_PHONE_STATE")).intValue();
        } catch (Throwable th) {
            // The retry looks the method up in the v4 support library; if it fails too the permission counts
            // as not granted.
            try {
                AppLog.logDebug("permission", "androidx not found, try v4");
                intValue = ((Integer) ReflectionInvoker.invoke(Class.forName("android.support.v4.content.ContextCompat").getMethod("checkSelfPermission", Context.class, String.class), null, SdkEnv.getContext(), "android.permission.READ_PHONE_STATE")).intValue();
            } catch (Throwable th2) {
                th2.printStackTrace();
                return false;
            }
        }
        try {
            KeyValueStore keyValueStore = ServiceLocator2.get(KeyValueStore.class);
            // With no store, or with the switch unset or true, the real check decides. A result of
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (keyValueStore == null || keyValueStore.getBoolean(ConstantKeys.Code58, true)) {
                if (intValue == 0) {
                    AppLog.logDebug("permission", "READ_PHONE_STATE granted");
                    return true;
                }
                AppLog.logDebug("permission", "READ_PHONE_STATE not granted");
                return false;
            }
            // When the switch is false, the permission counts as granted whatever the check
            // returned.
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }
}
