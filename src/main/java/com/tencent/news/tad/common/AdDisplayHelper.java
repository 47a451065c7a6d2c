/*
 * Process-wide singleton that caches the default display and its metrics for dp-to-pixel
 * conversion, and builds thread pools through an optional factory. getDisplay fetches the display
 * from the application's WindowManager once and caches it. getMetrics reads metrics from that
 * display again whenever its orientation differs from the cached one. createThreadPool asks the
 * factory first and falls back to a plain executor when there is no factory or when it throws. The
 * single instance is created in the nested Holder's static initializer.
 */
package com.tencent.news.tad.common;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.news.task.threadpool.NamedThreadFactory2;
import com.tencent.news.utils.AppUtil;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdDisplayHelper {

    public Display display;
    public int orientation;
    public DisplayMetrics metrics = null;

    public int dpToPx(int dp) {
        DisplayMetrics metrics = getMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dp * metrics.density + 0.5f);
    }

    public Application getApplication() {
        return AppUtil.getGlobalApplication();
    }

    public final Display getDisplay() {
        if (display != null) {
            return display;
        }
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, display stays null and the next call tries again.
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }

        return display;
    }

    public final DisplayMetrics getMetrics() {
        Display display = getDisplay();
        if (display != null) {
            int newOrientation = display.getOrientation();
            // The null check covers the first call, since orientation starts at 0 and would
            // otherwise match a display at rotation 0.
            if (metrics == null|| newOrientation != orientation) {
                orientation = newOrientation;
                metrics = new DisplayMetrics();
                display.getMetrics(metrics);
            }
        }
        // Stays null when no display could be obtained.
        return metrics;
    }

    /**
     * Public and null by default; when null, createThreadPool uses its own executor.
     */
    public ThreadPoolFactory threadPoolFactory;

    public interface ThreadPoolFactory {
        ThreadPoolExecutor createThreadPool(int corePoolSize, int maximumPoolSize, int keepAliveTime, int unit, String name);
    }

    public ThreadPoolExecutor createThreadPool(int corePoolSize, int maximumPoolSize, int keepAliveTime, int unit, String name) {
        try {
            // The factory's result is returned as it is, even if null. Any Throwable it throws is
            // swallowed, and the code falls through to the default executor, which uses an
            // unbounded queue, so that pool stays at corePoolSize threads.
            if (threadPoolFactory != null) {
                return threadPoolFactory.createThreadPool(corePoolSize, maximumPoolSize, keepAliveTime, unit, name);
            }
        } catch (Throwable ignored) {

        }

        // The callers (AdHttpExecutor) pass a queue size as keepAliveTime and the keep-alive
        // seconds as unit.
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, unit, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new NamedThreadFactory2(name));
    }

    public AdDisplayHelper() {
    }

    /**
     * Class initialization runs the static block once, so INSTANCE is created lazily on first
     * access and only once.
     */
    public static class Holder {
        public static final AdDisplayHelper INSTANCE;

        static {
            INSTANCE = new AdDisplayHelper();
        }

        public static AdDisplayHelper getInstance() {
            return INSTANCE;
        }
    }

    public static AdDisplayHelper getInstance() {
        return AdDisplayHelper.Holder.getInstance();
    }
}
