/*
 * Adjusts screen-size handling for split-screen. Loading the class primes ScreenUtils once,
 * applyMultiWindowFix caches an Activity's size, and isInMultiWindow reports whether an Activity
 * is in split-screen mode.
 */
package com.tencent.news.utils.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * <pre>
 * 多窗口支持
 *  处理方法：
 *         调用applyMultiWindowFix
 * </pre>
 */
public class MultiWindowUtil {
    static {
        ScreenUtils.getScreenSizePixels();
        ScreenUtils.getMetrics2(null);
    }

    public static void applyMultiWindowFix(Context context) {
        // instanceof is false for null and for non-Activity contexts, so those return without
        // caching anything.
        if (!(context instanceof Activity)) {
            return;
        }
        ScreenUtils.cacheActivitySize((Activity) context);
    }

    /**
     * 是否处于分屏模式下(Android 24以及以上版本起)
     */
    public static boolean isInMultiWindow(Context context) {
        // The SDK 24 check guards isInMultiWindowMode, which doesn't exist on older platforms.
        if (context != null
                && context instanceof Activity
                && Build.VERSION.SDK_INT >= 24
                && ((Activity) context).isInMultiWindowMode()) {
            return true;
        }
        return false;
    }
}
