/*
 * String codes for H5 dialog layouts: bottom, auto-dismissing bottom, middle, full screen, two
 * kouling variants, a news list cell and a bottom mini bar. Unknown is the empty string.
 */
package com.tencent.news.ui.newuser.h5dialog;

public @interface H5DialogType {
    //未知
    String TYPE_UNKONW = "";
    //底部
    String TYPE_BOTTOM = "bottom";
    //底部自动关闭
    String TYPE_BOTTOM_AUTO_DISMISS = "bottomAutoDismiss";
    //中间
    String TYPE_MIDDLE = "middle";
    //全屏
    String TYPE_FULLSCREEN = "fullscreen";
    //中部-口令
    String KOULING_MIDDLE = "kouling_middle";
    //全屏-口令
    String KOULING_FULLSCREEN = "kouling_fullscreen";
    //新闻列表Item
    String LIST_WEB_CELL = "list_web_cell";
    //底部-迷你条
    String BOTTOM_MINI_BAR = "bottom_mini_bar";
}
