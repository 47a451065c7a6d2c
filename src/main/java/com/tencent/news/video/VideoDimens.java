package com.tencent.news.video;

/**
 * Dimension resources of the player's own views.
 */
public final class VideoDimens {
    /** Height of the global mute indicator icon. */
    public static final int muteIconHeight = R.dimen.video_mute_icon_height;
    /** Right and bottom margin of the global mute indicator icon. */
    public static final int muteIconMargin = R.dimen.video_mute_icon_margin;
}
