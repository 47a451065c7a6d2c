package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

/**
 * The video player's own settings, kept in their own SharedPreferences file: whether video play
 * is switched off on this device.
 */
public final class VideoSp {

    private static final String SP_NAME = "sp_video";

    private static final String KEY_VIDEO_DISABLED = "video_disabled";

    private VideoSp() {
    }

    private static SharedPreferences prefs() {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isVideoDisabled() {
        return prefs().getBoolean(KEY_VIDEO_DISABLED, false);
    }

    /**
     * Drops every saved video setting, so the defaults apply again.
     */
    public static void clearVideoConfig() {
        prefs().edit().clear().apply();
    }
}
