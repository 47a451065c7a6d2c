/*
 * Provides a Handler bound to the main looper, together with the integer message codes sent
 * through it. Callers use these codes to ask for show, hide, destroy, orientation, corner-ad,
 * rich-media loading and mini-mode changes. Each code is a distinct value, so a receiver can tell
 * the requests apart.
 */
package com.tencent.ads.v2.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler extends Handler {

    /**
     * Codes in the 1000s cover showing, hiding and setting up views. Codes from 1100 cover
     * skipping, rich media, corner ads, mini mode, destroying and closing the landing page.
     */
    public static final int MESSAGE_SHOW_DETAIL                           = 1001;
    public static final int MESSAGE_SHOW_UI                               = 1002;

    public static final int MESSAGE_SHOW                                  = 1003;
    public static final int MESSAGE_HIDE                                  = 1004;

    public static final int MESSAGE_REMOVE                                = 1005;
    public static final int MESSAGE_INIT_ADVIEW                           = 1006;

    public static final int MESSAGE_HIDE_DETAIL                           = 1008;

    public static final int MESSAGE_SCREEN_LANDSCAPE                      = 1010;                               // 横屏
    public static final int MESSAGE_SCREEN_PORTRAIT                       = 1011;                               // 竖屏

    public static final int MESSAGE_HIDE_COUNTDOWN                        = 1012;

    public static final int MESSAGE_ADSELECTOR_SKIPPED                    = 1100;

    // richmedia
    public static final int MESSAGE_SHOW_RICHMEDIA_LOADING                = 1101;

    public static final int MESSAGE_HIDE_RICHMEDIA_LOADING                = 1102;

    public static final int MESSAGE_CLOSE_CORNER_AD                       = 1103;
    public static final int MESSAGE_HIDE_CORNER_AD                        = 1104;
    public static final int MESSAGE_SHOW_CORNER_AD                        = 1105;
    public static final int MESSAGE_RESET_DSP_VIEW                        = 1106;

    public static final int MESSAGE_HIDE_TRUEVIEW_COUNTDOWN               = 1107;                               // 隐藏真实可跳过的倒计时显示

    public static final int MESSAGE_DISABLE_MINI_MODE                     = 1108;                               // 关闭贴片广告小屏模式
    public static final int MESSAGE_ENABLE_MINI_MODE                      = 1109;                               // 打开贴片广告小屏模式

    public static final int MESSAGE_DESTROY = 1110;
    public static final int MESSAGE_DESTROY_VARIABLE = 1111;

    public static final int MESSAGE_CLOSE_LANDING = 1112;

    public UIHandler() {
        // Passing the main looper makes every message on this handler run on the main thread,
        // whichever thread created the handler or sent the message.
        super(Looper.getMainLooper());
    }
}
