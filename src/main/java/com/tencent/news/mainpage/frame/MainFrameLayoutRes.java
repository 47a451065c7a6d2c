package com.tencent.news.mainpage.frame;

/**
 * 资源 layout 类
 */
public final class MainFrameLayoutRes {

    /**
     * Aliases of this module's layout ids, used by callers that inflate them.
     */
    public static final int activity_main_home = R.layout.activity_main_home;

    public static final int bottom_tab_layout = R.layout.bottom_tab_layout;

    public static final int view_splash_guide_video = R.layout.view_splash_guide_video;

    // ui-pages: MainHomeManager's push prompt on exit
    public static final int pushSettingDialog = R.layout.push_setting_dialog;
}
