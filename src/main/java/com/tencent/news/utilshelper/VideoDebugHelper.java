package com.tencent.news.utilshelper;

import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

/**
 * Debug switches of the video player; they live in the default preferences like the app's other
 * debug switches and count only on debug builds.
 */
public final class VideoDebugHelper {

    private static final String KEY_VIDEO_PLAY_FORBIDDEN = "key_debug_video_play_forbidden";

    private VideoDebugHelper() {
    }

    /**
     * True when a debug build has switched video play off.
     */
    public static boolean isVideoPlayForbidden() {
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean(KEY_VIDEO_PLAY_FORBIDDEN, false);
    }
}
