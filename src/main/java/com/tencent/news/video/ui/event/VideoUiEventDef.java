/*
 * Integer codes for VideoUiEvent.what, grouped by range: low values for view state and attach, the
 * 1000s for the controller, 2001 for AD_START, 3000 for DANMU_SWITCH, 4000 for size changes, and
 * the 9000s for tips, panels, layers and orientation. Values must stay unique so that what names
 * one event.
 */
package com.tencent.news.video.ui.event;

public @interface VideoUiEventDef {
    int NONE = 0;
    int VIDEO_UI_VIEW_STATE = 1;
    int VIDEO_DISPLAY_VIEW_ATTACH = 2;
    /**
     * Opens the 1000 block; 1002 is not assigned.
     */
    int CONTROLLER_STATE = 1000;

    int SMALL_WINDOW_SHOW = 1001;
    int DELAY_HIDE_CONTROLLER = 1003;
    int VIDEO_CONTROLLER_SHOW = 1004;
    int CONTROLLER_ALPHA = 1005;
    int BOTTOM_LAYER_STATE = 1006;
    int CONTROLLER_WEAK = 1007;
    int VIEW_STATE_CHANGE = 1008;
    int UPDATE_MUTE_ICON_MARGIN = 1009;
    int AD_START = 2001;
    int DANMU_SWITCH = 3000;
    int VIEW_SIZE_CHANGE = 4000;
    int ATTACH_NETWORK_TIPS = 9001;
    int DETACH_NETWORK_TIPS = 9002;
    int SHOW_LIKE_ANIM = 9003;
    int RECEIVE_DANMU = 9004;
    int FLOAT_PANEL_SHOW = 9005;
    int UPDATE_LAYER = 9006;
    int HIDE_NETWORK_TIPS = 9007;
    int HALF_COMMENT_PANEL = 9008;
    int SCREEN_ORIENTATION_PORTRAIT = 9009;
    int SCREEN_ORIENTATION_LANDSCAPE = 9010;
}
