/*
 * Holds process-wide splash SDK settings in public static fields that any code can read or
 * replace. Class initialization runs in textual order: it registers the default event handler with
 * EventCenter, fills the table of splash type names to ids, and installs DefaultOrderParser.
 */
package com.tencent.ams.splash.core;

import android.widget.FrameLayout;

import com.tencent.ams.splash.data.DefaultOrderParser;
import com.tencent.ams.splash.data.OrderParser;
import com.tencent.ams.splash.event.DefaultSplashEventHandler;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.event.SplashEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏Sdk配置
 */
public class SplashConfigure {

    /**
     * Maps splash type names to numeric ids; the ids are not contiguous, and 12 to 14, 16 and 17
     * are absent.
     */
    public static final Map<String, Integer> sSplashTypeIds = new HashMap<>();

    public static int sScreenWidth;
    public static int sScreenHeight;
    public static int sSplashWidth;
    public static int sSplashHeight;
    public static boolean sDebugEnabled;
    public static boolean sSplashEnabled;
    public static FrameLayout.LayoutParams sSplashLayoutParams;
    public static OrderParser sOrderParser;
    public static boolean sSkipEnabled;
    /**
     * Auto play and auto skip start enabled; every other flag starts false until set.
     */
    public static boolean sAutoPlay = true;
    public static boolean sAutoSkip = true;

    public static SplashEventHandler sEventHandler = DefaultSplashEventHandler.getInstance();

    static {
        // Registration happens once, with the handler present at class initialization; assigning
        // sEventHandler later changes what getEventHandler returns, but this block does not run
        // again to register the new handler.
        EventCenter.getInstance().addEventHandler(sEventHandler);
    }

    static {
        sSplashTypeIds.put("splash-gesture", 1);
        sSplashTypeIds.put("splash-gyros", 2);
        sSplashTypeIds.put("splash-olympic-shake", 3);
        sSplashTypeIds.put("splash-long-press", 4);
        sSplashTypeIds.put("splash-shake-and-click", 5);
        sSplashTypeIds.put("splash-slide", 6);
        sSplashTypeIds.put("splash-red-envlope-rain", 7);
        sSplashTypeIds.put("splash-shake-scroll", 8);
        sSplashTypeIds.put("splash-world-cup-slide", 9);
        sSplashTypeIds.put("splash-slope-slide", 10);
        sSplashTypeIds.put("splash-slope-card", 11);
        sSplashTypeIds.put("splash-slide-flip", 15);
        sSplashTypeIds.put("splash-tilt", 18);
        sSplashTypeIds.put("splash-aura-icon-flip", 19);
        sSplashTypeIds.put("splash-aura-icon-twist", 20);
    }

    // 默认的解析类
    static {
        sOrderParser = new DefaultOrderParser();
    }

    /**
     * 获取开屏事件处理类
     */
    public static SplashEventHandler getEventHandler() {
        return sEventHandler;
    }

    /**
     * 获取开屏单子解析类
     */
    public static OrderParser getOrderParser() {
        return sOrderParser;
    }

    /**
     * 检查开屏sdk是否被开启
     */
    public static boolean isSplashEnabled() {
        // Stays false until some caller sets sSplashEnabled; nothing in this class turns it on.
        return sSplashEnabled;
    }

    /**
     * 设备平台
     */
    public enum Platform {

        /**
         * Pad设备
         */
        PAD,

        /**
         * 手机设备
         */
        PHONE

    }
}
