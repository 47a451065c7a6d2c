package com.tencent.news.video;

/**
 * Dimension resources of the player's own views.
 */
public final class VideoDimens {
    /** Height of the global mute indicator icon. */
    public static final int muteIconHeight = R.dimen.video_mute_icon_height;
    /** Right and bottom margin of the global mute indicator icon. */
    public static final int muteIconMargin = R.dimen.video_mute_icon_margin;
    /** Bottom margin of a mid-roll ad cell in the left/right bottom styles (NormalVideoUIController.layoutVideoAd). */
    public static final int adBottomMargin = R.dimen.video_ad_bottom_margin;
}
