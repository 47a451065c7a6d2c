package com.tencent.news.share;

/**
 * Layout resource ids for share screens, kept as constants for reference here.
 */
public final class ShareLayoutIds {

    public static final int shareLayoutSlot1 = 2131494362;
    public static final int shareLayoutSlot2 = 2131494608;
    public static final int shareLayoutSlot3 = 2131494609;
    public static final int shareLayoutSlot4 = 2131495102;
    public static final int shareLayoutSlot5 = 2131495107;

    /** The share plug-in's download dialog. */
    public static final int pluginLoadingLayout = com.tencent.news.biz.share.R.layout.share_plugin_loading_dialog;

    /** One item of the share menu. */
    public static final int defaultItemLayout = com.tencent.news.biz.share.R.layout.share_menu_item;

    /** The screen capture's preview / doodle holder (ScreenCaptureDoodleView). */
    public static final int screen_capture_doodle_view = com.tencent.news.biz.share.R.layout.screen_capture_doodle_view;
}
