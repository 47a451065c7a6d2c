/*
 * Keeps a pixel screen size in two shared volatile fields, screenWidth and screenHeight.
 * getScreenWidth and getScreenHeight first call measureScreenSize, which on the main thread copies
 * the top activity content view's measured size when both sides are positive. They fall back to
 * initScreenSize, which fills the fields from the default display size only while they are still
 * unset. getDisplaySize reads the display directly and never touches the fields. getViewWidth and
 * isTablet use the content view's measured width, falling back to the cached width. Each member
 * first consults a redirector under id 37365.
 */
package com.tencent.news.utils.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;

public class ScreenUtils2 {
    /**
     * Both fields start at 0. They are written by measureScreenSize (content view size) and by
     * initScreenSize (display size), so they can hold either source's value.
     */
    public static volatile int screenWidth;
    public static volatile int screenHeight;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        }
    }

    public static WindowManager getWindowManager(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 12);
        if (redirector != null) {
            return (WindowManager) redirector.redirect((short) 12, context);
        }
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * A non-Activity context, null included, is replaced by ScreenUtils.getTopActivity() before
     * ViewUtils is asked for the content view. The result may be null.
     */
    @Nullable
    public static View getRootView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, context);
        }
        if (!(context instanceof Activity)) {
            context = ScreenUtils.getTopActivity();
        }
        return ViewUtils.getActivityContentView(context);
    }

    /**
     * 屏幕高度度,px
     * 在Activity中此方法无法获取到正确的结果，请使用getScreenHeight(Context)
     */
    @Deprecated
    public static int getScreenHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2);
        }
        // Passing null makes getRootView and initScreenSize fall back to the top activity.
        return getScreenHeight(null);
    }

    /**
     * 屏幕高度度,px
     */
    public static int getScreenHeight(@Nullable Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, context);
        }
        // This runs on every call, so the returned value follows the latest measured content view
        // rather than a one-time snapshot.
        measureScreenSize(context);
        // initScreenSize is reached only while the height is 0 or less. For example, off the main
        // thread measureScreenSize returns without writing anything.
        if (screenHeight <= 0) {
            //在onCreate就调用，即便activity的根view没有完成绘制，当前activity的显示size也是确定的。
            initScreenSize(context);
        }
        return screenHeight;
    }

    public static int getDisplayHeight(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, context);
        }
        return getDisplaySize(context).y;
    }

    /**
     * Returns a new Point on each call; it is (0, 0) when there is no default display.
     * Display.getSize reports the area available to the app, which may be smaller than the
     * physical panel.
     */
    public static Point getDisplaySize(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 11);
        if (redirector != null) {
            return (Point) redirector.redirect((short) 11, context);
        }
        final WindowManager manager = getWindowManager(context);
        final Point point = new Point();
        Display display = manager.getDefaultDisplay();
        if (display == null) {
            return point;
        }
        display.getSize(point);
        return point;
    }

    /**
     * 屏幕宽度,px
     * 在Activity中此方法无法获取到正确的结果，请使用getScreenWidth(Context)
     */
    @Deprecated
    public static int getScreenWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4);
        }
        return getScreenWidth(null);
    }

    /**
     * 屏幕宽度,px
     *
     * @param context 可为null，若为activity，返回当前activity所占的宽度
     */
    public static int getScreenWidth(@Nullable Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, context);
        }
        // This follows the same order as getScreenHeight: measure the live content view first,
        // then fill from the display only while the width is still 0 or less.
        measureScreenSize(context);
        if (screenWidth <= 0) {
            //在onCreate就调用，即便activity的根view没有完成绘制，当前activity的显示size也是确定的。
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int getDisplayWidth(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, context);
        }
        return getDisplaySize(context).x;
    }

    /**
     * 界面可见内容宽度px(当需要跟随系统窗口创建时，请改用getDisplayWidth)
     */
    public static int getViewWidth(@Nullable Context context) {
        // Returns 0 off the main thread or when no content view is found. An unmeasured view
        // (width 0) falls back to the cached screenWidth, which may itself still be 0. It never
        // writes the cache.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, context);
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return 0;
        }
        View contentView = getRootView(context);
        if (contentView == null) {
            return 0;
        }
        int rootViewWidth = contentView.getMeasuredWidth();
        return rootViewWidth > 0 ? rootViewWidth : screenWidth;
    }

    /**
     * 是否是平板(以宽度大于等于500dp视为平板)
     */
    public static boolean isTablet(Context context) {
        // Converts the view width to dp with the system density. Example: 1080 px at density 2.0
        // is 540 dp, so it is a tablet; at density 3.0 it is 360 dp, so it is not. A width of 0
        // gives false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, context);
        }
        float width = getViewWidth(context);
        float density = Resources.getSystem().getDisplayMetrics().density;
        return width / density >= 500.f;
    }


    /**
     * Fills both fields once from the display size and returns at once if both are already
     * positive. A null context becomes the top activity. If the context is then an Activity, its
     * window is measured; otherwise the application's is. Both fields are overwritten together
     * even when only one was unset.
     */
    public static void initScreenSize(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, context);
            return;
        }
        if (screenWidth > 0 && screenHeight > 0) {
            return;
        }

        if (context == null) {
            context = ScreenUtils.getTopActivity();
        }

        if (context instanceof Activity) {
            screenWidth = getDisplayWidth(context);
            screenHeight = getDisplayHeight(context);//与getScreenWidth() 保持一致
        } else {
            Application application = AppUtil.getGlobalApplication();
            screenWidth = getDisplayWidth(application);
            screenHeight = getDisplayHeight(application);
        }
    }

    /**
     * Works only on the main thread, where the view's measured size is read. It stores the content
     * view's size only when both sides are positive, so a view not yet measured in onCreate leaves
     * the previous values in place.
     */
    public static void measureScreenSize(@Nullable Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37365, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context);
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        View contentView = getRootView(context);
        if (contentView == null) {
            return;
        }
        final int width = contentView.getMeasuredWidth();
        final int height = contentView.getMeasuredHeight();
        // Requiring both sides keeps a half-measured size, such as width 1080 with height 0, out
        // of the cache.
        if (height > 0 && width > 0) {
            screenWidth = width;
            screenHeight = height;
        }
    }
}
