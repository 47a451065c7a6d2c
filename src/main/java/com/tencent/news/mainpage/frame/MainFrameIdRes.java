package com.tencent.news.mainpage.frame;

/**
 * 资源 id 类
 */
public final class MainFrameIdRes {

    /**
     * Aliases of this module's view ids. Renaming a field breaks every caller that looks views up
     * through it.
     */
    public static final int fragment_container = R.id.fragment_container;

    public static final int bottom_tab_pb_light = R.id.bottom_tab_pb_light;

    public static final int bottom_tab_pb_dark = R.id.bottom_tab_pb_dark;

    public static final int bottom_tab_paag_view = R.id.bottom_tab_paag_view;

    // ui-view: the splash guide video (ui/view/SplashGuideVideoView).
    public static final int splash_guide_action_btn = R.id.splash_guide_action_btn;

    public static final int splash_guide_skip_btn = R.id.splash_guide_skip_btn;

    public static final int splash_guide_video_container = R.id.splash_guide_video_container;

    // ui-pages: the checkbox of MainHomeManager's push prompt on exit
    public static final int pushCheckBox = R.id.push_check_box;
}
