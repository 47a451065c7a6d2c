package com.tencent.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's app settings kept in their own preferences file: whether a double tap on a video
 * plays/pauses it instead of liking it (off unless stored).
 */
public final class AppSettings {

    private static final String SP_NAME = "sp_app_settings";

    private static final String KEY_DOUBLE_TAP_TO_PAUSE = "double_tap_to_pause";

    private AppSettings() {
    }

    private static SharedPreferences prefs() {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isDoubleTapToPause() {
        return prefs().getBoolean(KEY_DOUBLE_TAP_TO_PAUSE, false);
    }
}
