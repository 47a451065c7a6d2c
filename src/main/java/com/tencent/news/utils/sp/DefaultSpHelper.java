/*
 * Opens the app's default preference file and named preference files through
 * SharedPreferencesFactory.openSafePreferences rather than the platform directly.
 * getDefaultSharedPreferences picks the default file name and passes it to getSharedPreferences
 * with mode 0 (Context.MODE_PRIVATE). Each method first defers to a patch redirector when one
 * exists.
 */
package com.tencent.news.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DefaultSpHelper {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37385, (short) 3);
        if (patchRedirector != null) {
            return (SharedPreferences) patchRedirector.redirect((short) 3, new Object[]{context});
        }
        SharedPreferences sp;
        // PreferenceManager.getDefaultSharedPreferencesName exists only from API 24. Older
        // versions build the same name by hand, so both paths open one file.
        if(Build.VERSION.SDK_INT >= 24){
            sp = DefaultSpHelper.getSharedPreferences(context, PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        }else {
            sp = DefaultSpHelper.getSharedPreferences(context, getDefaultSpName(context), 0);
        }
        return sp;
    }

    public static String getDefaultSpName(Context context) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37385, (short) 4);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 4, new Object[]{context});
        }
        // For example, the package com.example.app gives com.example.app_preferences.
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getSharedPreferences(Context context, String preName, int mode) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(37385, (short) 2);
        if (patchRedirector != null) {
            return (SharedPreferences) patchRedirector.redirect((short) 2, new Object[]{context, preName, Integer.valueOf(mode)});
        }
        // The mode is passed through unchanged to the factory.
        return SharedPreferencesFactory.INSTANCE.openSafePreferences(context, preName, mode);
    }
}
