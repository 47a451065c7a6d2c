package com.tencent.news.biz.qnplayer;

/**
 * Layout id constants for the player module; several are close or adjacent ids.
 */
public final class PlayerLayoutIds {
    public static final int playerLayoutId1 = 2131493268;

    public static final int videoLoadingProgress = com.tencent.news.R.layout.video_loading_progress;

    /** The mobile-network tips of the player (NetworkTipsViewV1): tip text, ad entry and its arrow. */
    public static final int networkTipsLayout = com.tencent.news.R.layout.video_network_tips;

    /** The CP source row of the player (CpSourceView): source icon and name. */
    public static final int cp_source_view = com.tencent.news.R.layout.cp_source_view;

    /** The player's float panel (VideoFloatPanel): a full-size VideoFloatPanelContainer that holds one widget. */
    public static final int floatPanelLayout = com.tencent.news.R.layout.video_float_panel;

    public static final int playerLayoutId2 = 2131493360;

    public static final int playerLayoutId3 = 2131493809;

    public static final int playerLayoutId4 = 2131496197;

    public static final int playerLayoutId5 = 2131494869;

    public static final int playerLayoutId6 = 2131494916;

    public static final int playerLayoutId7 = 2131494917;

    public static final int playerLayoutId8 = 2131494923;

    public static final int playerLayoutId9 = 2131494927;

    public static final int playerLayoutId10 = 2131494942;

    public static final int playerLayoutId11 = 2131495075;

    public static final int playerLayoutId12 = 2131495178;

    public static final int playerLayoutId13 = 2131495179;

    public static final int liveErrorView = com.tencent.news.R.layout.live_error_view;

    public static final int roseLiveErrorView = com.tencent.news.R.layout.rose_live_error_view;

    /** VideoFloatView's content (video/view/controllerview). */
    public static final int videoFloatLayout = com.tencent.news.R.layout.video_float_layout;

    /** video-player: the multi-video gesture tip, its arrow and text animations (VideoSwitchGestureToast). */
    public static final int videoSwitchGestureToast = com.tencent.news.R.layout.video_switch_gesture_toast;
}
