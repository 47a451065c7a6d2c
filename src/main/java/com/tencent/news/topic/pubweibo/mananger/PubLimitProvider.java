package com.tencent.news.topic.pubweibo.mananger;

import com.tencent.news.utils.remotevalue.RemoteValueConfig;

/**
 * Limits and switches of weibo publishing, read from the remote config each time they are asked
 * for, with the client's defaults where the config has no value.
 */
public final class PubLimitProvider {

    /** Publishing is shown to the user at all (remote "enable_weibo_pub", 1 by default). */
    static final String KEY_ENABLED = "enable_weibo_pub";
    /** Publishing is open right now (remote "weibo_pub_available", 1 by default; 0 closes it for a while). */
    static final String KEY_AVAILABLE = "weibo_pub_available";
    static final String KEY_MAX_TEXT_LENGTH = "weibo_pub_max_text_length";
    static final String KEY_MAX_PHOTO_COUNT = "weibo_pub_max_photo_count";
    static final String KEY_MAX_TITLE_LENGTH = "weibo_pub_max_title_length";
    static final String KEY_DEFAULT_MAX_LINES = "weibo_default_max_lines";
    static final String KEY_EXPAND_MAX_LINES = "weibo_expand_max_lines";
    static final String KEY_VIDEO_BITRATE = "weibo_pub_video_bitrate";

    static final int DEFAULT_MAX_TEXT_LENGTH = 2000;
    static final int DEFAULT_MAX_PHOTO_COUNT = 9;
    static final int DEFAULT_MAX_TITLE_LENGTH = 50;
    static final int DEFAULT_MAX_LINES = 6;
    static final int DEFAULT_EXPAND_MAX_LINES = 50;
    static final int DEFAULT_VIDEO_BITRATE = 1600 * 1024;

    private PubLimitProvider() {
    }

    public static boolean isEnabled() {
        return RemoteValueConfig.getRemoteInt(KEY_ENABLED, 1) == 1;
    }

    /**
     * Publishing can be started now: it is enabled and not closed for the time being.
     */
    public static boolean isAvailable() {
        return isEnabled() && RemoteValueConfig.getRemoteInt(KEY_AVAILABLE, 1) == 1;
    }

    /** The most characters a weibo's text may have. */
    public static int getMaxTextLength() {
        return positiveOr(RemoteValueConfig.getRemoteInt(KEY_MAX_TEXT_LENGTH, DEFAULT_MAX_TEXT_LENGTH), DEFAULT_MAX_TEXT_LENGTH);
    }

    /** The character count the editor tells the user they may type: the text length limit. */
    public static int getMaxTextCount() {
        return getMaxTextLength();
    }

    /** The most pictures a weibo may carry. */
    public static int getMaxPhotoCount() {
        return positiveOr(RemoteValueConfig.getRemoteInt(KEY_MAX_PHOTO_COUNT, DEFAULT_MAX_PHOTO_COUNT), DEFAULT_MAX_PHOTO_COUNT);
    }

    /** The most characters of a video weibo's title; a longer title is cut before upload. */
    public static int getMaxTitleLength() {
        return positiveOr(RemoteValueConfig.getRemoteInt(KEY_MAX_TITLE_LENGTH, DEFAULT_MAX_TITLE_LENGTH), DEFAULT_MAX_TITLE_LENGTH);
    }

    /** The lines a weibo's text shows while collapsed in a list. */
    public static int getDefaultMaxLines() {
        return positiveOr(RemoteValueConfig.getRemoteInt(KEY_DEFAULT_MAX_LINES, DEFAULT_MAX_LINES), DEFAULT_MAX_LINES);
    }

    /** The most lines a weibo's text shows once expanded. */
    public static int getExpandMaxLines() {
        return positiveOr(RemoteValueConfig.getRemoteInt(KEY_EXPAND_MAX_LINES, DEFAULT_EXPAND_MAX_LINES), DEFAULT_EXPAND_MAX_LINES);
    }

    /** The video bitrate (bits per second) a video is compressed to before upload. */
    public static int getDefaultVideoBitrate() {
        return positiveOr(RemoteValueConfig.getRemoteInt(KEY_VIDEO_BITRATE, DEFAULT_VIDEO_BITRATE), DEFAULT_VIDEO_BITRATE);
    }

    private static int positiveOr(int value, int fallback) {
        return value > 0 ? value : fallback;
    }
}
