package com.tencent.ams.fusion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ams.fusion.service.ServiceManager2;

/**
 * The fusion services' own preferences file (in the context ServiceManager2 was initialised
 * with). Before that, reads give the default and writes are dropped.
 */
public final class FusionPrefUtils {

    private static final String PREFS_NAME = "fusion_ad_prefs";

    private FusionPrefUtils() {
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null && key != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs == null || key == null ? defValue : prefs.getString(key, defValue);
    }

    /** Removes every value whose key starts with the prefix. */
    public static void removeByPrefix(String prefix) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null || prefix == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private static SharedPreferences getPrefs() {
        Context context = null;
        try {
            context = ServiceManager2.getInstance().getContext();
        } catch (IllegalStateException e) {
            FusionLog.w("FusionPrefUtils", "ServiceManager2 not initialised");
        }
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
