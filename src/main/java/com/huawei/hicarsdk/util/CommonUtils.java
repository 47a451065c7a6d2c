/*
 * Static helpers that report whether a global setting marks the service as running and that read a
 * Bundle string without throwing; each method first looks up a patch redirector under its own
 * index and, when one exists, returns the redirector's result instead of running the body.
 */
package com.huawei.hicarsdk.util;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Common utils class
 *
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils ";

    public CommonUtils() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38060, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * True only when the global setting equals exactly 1; a null context, any other value, or a
     * missing setting (which is logged) all give false.
     */
    public static boolean checkRemoteServiceAlive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38060, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, context)).booleanValue();
        }
        boolean isAlive = false;
        if (context == null) {
            return false;
        }
        try {
            isAlive = Settings.Global.getInt(context.getContentResolver(), "hicar_running_status") == 1;
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "get setting failed!");
        }
        return isAlive;
    }

    public static String getString(Bundle bundle, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38060, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, bundle, key);
        }
        // A null bundle or key, or a RuntimeException during lookup, falls through to the empty
        // string, so callers get "" rather than an exception.
        if (bundle == null || key == null) {
            Log.w(TAG, "getBoolean bundle is null");
        } else {
            try {
                return bundle.getString(key);
            } catch (RuntimeException e) {
                Log.e(TAG, "getBoolean RuntimeException");
            }
        }
        return "";
    }
}
