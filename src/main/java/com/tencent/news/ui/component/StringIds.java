package com.tencent.news.ui.component;

/**
 * String resource ids of the shared ui components.
 */
public final class StringIds {
    public static final int VERTICAL_VIDEO_DRAG_GUIDE = R.string.vertical_video_drag_guide;
    public static final int pausedStateDesc = R.string.play_button_paused_desc;
    public static final int playingStateDesc = R.string.play_button_playing_desc;
}
