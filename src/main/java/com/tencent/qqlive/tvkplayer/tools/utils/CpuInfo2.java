package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about the device and the app the player reports.
 */
public class CpuInfo2 {

    /**
     * The app's version name, or "" when it can't be read.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The system property of the given key (android.os.SystemProperties), or defaultValue when it
     * is not set or can't be read.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, defaultValue);
            return value != null ? (String) value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
