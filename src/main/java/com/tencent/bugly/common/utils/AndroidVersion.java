package com.tencent.bugly.common.utils;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public class AndroidVersion {

    /**
     * True from Android 4.0 (Ice Cream Sandwich, API 14) on.
     */
    public static boolean isOverIceScreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
