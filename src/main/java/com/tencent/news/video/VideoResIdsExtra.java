package com.tencent.news.video;

/**
 * ID used for video module.
 */
public final class VideoResIdsExtra {
    public static final int extraResId1;
    public static final int extraResId2;
    public static final int extraResId3;
    public static final int extraResId4;
    public static final int extraResId5;

    static {
        // Assigned once in the static initializer, as every blank static final field must be;
        // these values are fixed integers, not derived at run time.
        extraResId1 = 2131755009;
        extraResId2 = 2131755647;
        extraResId3 = 2131755650;
        extraResId4 = 2131757323;
        extraResId5 = 2131757324;
    }

    /** ui-view: the button of FullPlayVideoActivity's playback error dialog (it closes the page). */
    public static final int errorDialogButton = R.string.full_play_video_error_button;
    /** list7: LongVideoVipEntranceViewHolder's button text while the buy banner shows, for an active VIP, to open VIP and to log in. */
    public static final int vipBtnBannerText = R.string.long_video_vip_btn_banner;
    public static final int vipBtnActiveText = R.string.long_video_vip_btn_active;
    public static final int vipBtnOpenText = R.string.long_video_vip_btn_open;
    public static final int vipBtnLoginText = R.string.long_video_vip_btn_login;
}
