/*
 * Screen, display, soft-keyboard and notch helpers, all static, that read Android display state
 * once and keep it in public static caches. getDefaultDisplay2 lazily stores the default Display
 * from the application's WindowManager, and the metrics, size, density and navigation-bar helpers
 * all build on it; the DisplayMetrics caches refill when the display orientation changes, while
 * the size caches keep their first value. Notch checks combine a per-context NotchScreenHolder,
 * supplied by a Context that implements NotchHolderProvider, with vendor probes cached in
 * notchCache. cacheActivitySize must run before getUsableWidth or getUsableHeight can return
 * activity sizes, and resetCache clears most cached values.
 */
package com.tencent.news.utils.platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.ActivityTracker;
import com.tencent.news.utils.AppUtil;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <pre>
 * 屏幕帮助类
 * 未特殊说明，使用的尺寸单位为 px
 * </pre>
 */
public class ScreenUtils {

    /**
     * Stays null until isInMultiWindowCached first sees an Activity on API 24+ or
     * setMultiWindowCache sets it. After that the stored answer is returned without asking the
     * activity again, and resetCache does not clear it.
     */
    public static volatile Boolean multiWindowCache = null;

    /**
     * Run by the listener that setInsetsListener installs, each time window insets reach the view
     * and before the view applies them itself.
     */
    public interface InsetsCallback {
        void onInsetsApplied();
    }

    /** 屏幕尺寸单位 英寸 */
    public static volatile double[] screenSizeInchesCache = null;

    /** APP方向 代表px数 注意不同方向px数不同 */
    public static DisplayMetrics orientedMetrics = null;

    /**
     * Filled once by getMetrics2 and, unlike orientedMetrics, not refreshed when the display
     * rotates.
     */
    public static DisplayMetrics metrics = null;
    /**
     * Display orientation recorded when getOrientedMetrics last filled orientedMetrics; it is
     * paired with orientedMetrics, not with metrics.
     */
    public static int metricsOrientation = 0;

    /** 代表屏幕真实信息 */
    public static DisplayMetrics realMetrics = null;
    /**
     * Display orientation recorded when realMetrics was filled; a different current orientation
     * makes getRealMetrics2 refill it.
     */
    public static int realMetricsOrientation = 0;

    /** 屏幕尺寸 */
    public static volatile int[] screenSizeCache = null;

    /**
     * Set by cacheActivitySize on API 24+; 0 means unset, and getUsableWidth then falls back to
     * the display width.
     */
    public static int activityWidth = 0;

    /**
     * Same rule as activityWidth: 0 means unset, and getUsableHeight then falls back to the
     * display height.
     */
    public static int activityHeight = 0;

    /**
     * Only a positive value short-circuits getStatusBarHeight, so a stored 0 lets later calls look
     * the height up again.
     */
    public static int statusBarHeight = 0;

    public static Display defaultDisplay = null;

    /**
     * -1 is the "not read yet" sentinel that getDensityDpi checks.
     */
    public static float densityDpiCache = -1.0f;

    /**
     * Any negative value means "not read yet" for getDensityScale.
     */
    public static float densityCache = -1.0f;

    /**
     * Null until initNotchCache runs the vendor probes; after that it holds their combined result
     * until resetCache.
     */
    public static Boolean notchCache = null;

    /**
     * Overwritten by every isNotchByHolder call with the holder of the context passed, which may
     * be null; getNotchHeight reads it right after that call.
     */
    public static NotchScreenHolder notchScreenHolder = null;

    /**
     * Cutout data for one screen: whether a cutout exists and its top safe inset in px. hasCutout
     * simply returns hasNotch.
     */
    public static class NotchScreenHolder {

        public NotchScreenHolder(boolean hasNotch, int safeInsetTop) {
            this.hasNotch = hasNotch;
            this.safeInsetTop = safeInsetTop;
        }

        public boolean hasNotch;

        public boolean hasCutout() {
            return hasNotch;
        }

        public int safeInsetTop;

        public int getSafeInsetTop() {
            return safeInsetTop;
        }
    }

    /**
     * A Context that implements this interface lets getNotchHolder return its own cutout data; any
     * other Context yields a null holder.
     */
    public interface NotchHolderProvider {

        @Nullable
        NotchScreenHolder getNotchScreenHolder();
    }

    /**
     * Diagonal size in inches, rounded to one decimal. Example: sides of 2.5 and 5.5 inches give
     * sqrt(6.25 + 30.25) = 6.04, which rounds to 6.0. Any exception returns 0.
     */
    public static double getScreenInches(final Context context) {
        try {
            double[] screenSize = getScreenSizeInches(context);
            double v = Math.sqrt(Math.pow(screenSize[0], 2) + Math.pow(screenSize[1], 2));
            return roundTo(v, 1);
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }

    /**
     * Scales x by 10^digit, rounds to the nearest long and scales back. Example: roundTo(3.14159,
     * 2) gives 314.159, which rounds to 314, divided by 100 to give 3.14. A negative digit throws
     * IllegalArgumentException.
     */
    public static double roundTo(double x, int digit) {
        if (digit < 0) {
            throw new IllegalArgumentException();
        }
        long scale = (long) Math.pow(10, digit);
        return ((double) Math.round(x * scale)) / scale;
    }

    /**
     * Uses the global application context, so the result is not tied to any activity.
     */
    public static WindowManager getWindowManager2() {
        return (WindowManager) AppUtil.getGlobalApplication().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 获取默认屏幕
     *
     * @return Display
     */
    public static Display getDefaultDisplay2() {
        // Once a Display is stored it is reused until resetCache clears it; if no WindowManager is
        // available this returns null.
        if (defaultDisplay != null) {
            return defaultDisplay;
        }

        WindowManager wm = getWindowManager2();
        if (wm != null) {
            defaultDisplay = wm.getDefaultDisplay();
        }

        return defaultDisplay;
    }

    /**
     * Returns false when there is no input method service or no view; otherwise it returns
     * whatever hideSoftInputFromWindow reports for the view's window token.
     */
    public static boolean hideSoftInputView(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboardWithFlags(activity, 0);
    }

    /**
     * Hides the keyboard through the window of the activity's currently focused view; when nothing
     * has focus, nothing happens.
     */
    public static void hideKeyboardWithFlags(Activity activity, int flags) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), flags);
        }
    }

    /**
     * True only when the window exists, has attributes and its cutout mode equals the requested
     * one.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static boolean isLayoutInDisplayCutoutMode(Activity activity, int layoutInDisplayCutoutMode) {
        Window window = activity.getWindow();

        return window != null
                && window.getAttributes() != null
                && window.getAttributes().layoutInDisplayCutoutMode == layoutInDisplayCutoutMode;
    }

    /**
     * @param context Activity or Dialog's Context.
     * @return whether we should consider the screen has a notch.
     */
    public static boolean hasNotch(Context context) {
        // On API 28+, for an Activity with DeviceBrandUtil.isXiaomiFamily() true whose window uses
        // the default cutout mode, the answer is forced to false. Every other case goes through
        // isNotchByHolder.
        boolean hasForbidden = (context instanceof Activity)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && DeviceBrandUtil.isXiaomiFamily()
                && isLayoutInDisplayCutoutMode((Activity) context, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
        if (hasForbidden) {
            return false;
        }
        return isNotchByHolder(context);
    }

    /**
     * 是否处于分屏模式
     *
     * @return 处于分屏模式则返回true，否则返回false
     */
    public static boolean isInMultiWindowMode2(Context context) {
        // A live query every time. A non-Activity context, or API below 24, always gives false.
        return (context instanceof Activity)
                && Build.VERSION.SDK_INT >= 24
                && ((Activity) context).isInMultiWindowMode();
    }

    /**
     * Only the first Activity query on API 24+ is stored; later calls return that answer even if
     * the mode changed, unless setMultiWindowCache updates it.
     */
    public static boolean isInMultiWindowCached(Context context) {
        if ((context instanceof Activity) && Build.VERSION.SDK_INT >= 24) {
            if (multiWindowCache == null) {
                if (((Activity) context).isInMultiWindowMode()) {
                    multiWindowCache = true;
                } else {
                    multiWindowCache = false;
                }
            }
            return multiWindowCache;
        }
        return false;
    }

    /**
     * False when the context or the input method service is null; otherwise it reports whether the
     * editor is the active input target.
     */
    public static boolean isInputActive(Context context, EditText editText) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.isActive(editText);
            }
        }
        return false;
    }

    /**
     * Multi-window mode always counts as not landscape, even when the configuration says
     * landscape.
     */
    public static boolean isLandscape(Context context, Configuration configuration) {
        return !isInMultiWindowMode2(context) && configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Runs the vendor probes at most once, then reads the cached answer; a null cache counts as
     * false.
     */
    public static boolean isNotchDeviceCached(Context context) {
        initNotchCache(context);
        return notchCache != null && notchCache;
    }

    /**
     * Stores the context's holder in notchScreenHolder as a side effect. With a holder, a cutout
     * from the holder or from the vendor probes counts; without one, only the probes decide.
     */
    public static boolean isNotchByHolder(Context context) {
        notchScreenHolder = getNotchHolder(context);
        if (notchScreenHolder != null) {
            return notchScreenHolder.hasCutout() || isNotchDeviceCached(context);
        }
        return isNotchDeviceCached(context);
    }

    /**
     * Loads the vendor class by name through the context's class loader; any failure, such as the
     * class being absent, leaves the result false.
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) o.ʻ(get, HwNotchSizeUtil);
        } catch (Exception e) {
            //FIXME: swallowing exception
        }
        return ret;
    }

    /**
     * True only when the package manager reports this vendor feature string; any exception leaves
     * false.
     */
    public static boolean hasOppoNotch(Context context) {
        boolean ret = false;
        try {
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            //FIXME: swallowing exception
        }
        return ret;
    }

    /**
     * Scans the declared methods for the first whose name matches isFeatureSupport, ignoring case,
     * and uses its boolean result. If no method matches or anything throws, the result stays
     * false.
     */
    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> FtFeature = cl.loadClass("android.util.FtFeature");
            Method[] methods = FtFeature.getDeclaredMethods();
            if (methods != null) {
                for (int i = 0; i < methods.length; i++) {
                    Method method = methods[i];
                    if (method != null && method.getName().equalsIgnoreCase("isFeatureSupport")) {
                        ret = (boolean) o.ʻ(method, FtFeature, 0x00000020);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            //FIXME: swallowing exception
        }
        return ret;
    }

    /**
     * Reads the integer system property "ro.miui.notch" with a default of 0 through the hidden
     * SystemProperties.getInt(String, int). Only a value of exactly 1 counts as a notch; any
     * failure leaves 0.
     */
    public static boolean hasMiuiNotch(Context context) {
        int ret = 0;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            Class<?>[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = "ro.miui.notch";
            valueArgs[1] = 0;
            ret = (int) o.ʻ(get, SystemProperties, valueArgs);
        } catch (Exception e) {
            //FIXME: swallowing exception
        }
        return (ret == 1);
    }

    public static void showSoftInputView(final InputMethodManager imm, final View editText) {
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 让输入框获得焦点并弹出输入法
     * 若窗口尚未获得焦点，则等窗口获得焦点后再弹出
     *
     * @param context
     * @param editText 需要获得焦点的输入框
     */
    public static void requestFocusAndShowKeyboard(final Context context, final View editText) {
        // Focus is requested first because showKeyboardIfFocused does nothing unless the view is
        // focused.
        editText.requestFocus();
        if (editText.hasWindowFocus()) {
            showKeyboardIfFocused(context, editText);
        } else {
            // hasWindowFocus 返回 false，等窗口获得焦点后再显示键盘
            final ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        showSoftInput(context, editText);
                        editText.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            };
            editText.getViewTreeObserver().addOnWindowFocusChangeListener(onWindowFocusChangeListener);
        }
    }

    public static void showSoftInput(Context context, View editText) {
        showKeyboardIfFocused(context, editText);
    }

    /**
     * Null views, unfocused views and a missing input method service all return silently.
     * Otherwise the show request is posted to the TaskBridge dispatcher instead of running at
     * once.
     */
    public static void showKeyboardIfFocused(Context context, View editText) {
        if (editText == null) {
            return;
        }

        if (!editText.isFocused()) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        TaskBridge.getDispatcher().post(() -> {
            showSoftInputView(imm, editText);
        });
    }

    public static void setMultiWindowCache(boolean flag) {
        multiWindowCache = flag;
    }

    /**
     * screenSizeCache, multiWindowCache and notchScreenHolder are not cleared here and keep their
     * values.
     */
    public static void resetCache() {
        screenSizeInchesCache = null;
        orientedMetrics = null;
        metrics = null;
        metricsOrientation = 0;
        realMetrics = null;
        realMetricsOrientation = 0;
        activityWidth = 0;
        activityHeight = 0;
        statusBarHeight = 0;
        defaultDisplay = null;

        densityDpiCache = -1.0f;
        densityCache = -1.0f;
        notchCache = null;
    }

    /**
     * Divides the pixel size by the x and y dpi and rounds each to two decimals. Example: 1080 px
     * at 400 xdpi gives 2.70. The pair is cached until resetCache.
     */
    public static double[] getScreenSizeInches(final Context context) {
        if (screenSizeInchesCache != null) {
            return screenSizeInchesCache;
        }

        DisplayMetrics dm = getOrientedMetrics(context);
        int[] screenSize = getScreenSizePixels();
        screenSizeInchesCache = new double[] {roundTo(screenSize[0] / dm.xdpi, 2), roundTo(screenSize[1] / dm.ydpi, 2)};
        return screenSizeInchesCache;
    }

    /**
     * Refills the cached metrics whenever the display orientation differs from metricsOrientation,
     * so the width and height follow the current rotation.
     */
    public static DisplayMetrics getOrientedMetrics(@Nullable final Context context) {
        int orientation = getDefaultDisplay2().getOrientation();
        if (orientedMetrics == null || orientation != metricsOrientation) {
            metricsOrientation = orientation;
            orientedMetrics = new DisplayMetrics();
            getDefaultDisplay2().getMetrics(orientedMetrics);
        }
        return orientedMetrics;
    }

    /**
     * Above API 16, getRealMetrics gives the full display size including system bars; older
     * versions fall back to getMetrics. The cache refreshes on orientation change, as in
     * getOrientedMetrics.
     */
    public static DisplayMetrics getRealMetrics2() {
        int orientation = getDefaultDisplay2().getOrientation();
        if (realMetrics == null || orientation != realMetricsOrientation) {
            realMetricsOrientation = orientation;
            realMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT > 16) {
                getDefaultDisplay2().getRealMetrics(realMetrics);
            } else {
                getDefaultDisplay2().getMetrics(realMetrics);
            }
        }
        return realMetrics;
    }

    /**
     * Filled once and never refreshed on rotation; only resetCache clears it.
     */
    public static DisplayMetrics getMetrics2(@Nullable final Context context) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            getDefaultDisplay2().getMetrics(metrics);
        }

        return metrics;
    }

    /**
     * 获取设备的实际物理分辨率，不考虑全屏模式和状态条的偏移
     *
     * @return int[width, height]
     */
    public static int[] getScreenSizePixels() {
        if (screenSizeCache != null) {
            return screenSizeCache;
        }

        DisplayMetrics metrics = getOrientedMetrics(null);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                Method method = Display.class.getMethod("getRawWidth");
                width = (int) o.ʻ(method, getDefaultDisplay2());
                method = Display.class.getMethod("getRawHeight");
                height = (int) o.ʻ(method, getDefaultDisplay2());
            } catch (Exception e) {
                // ignore
            }
        }

        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point point = new Point();
                Method method = Display.class.getMethod("getRealSize", Point.class);
                o.ʻ(method, getDefaultDisplay2(), point);
                width = point.x;
                height = point.y;
            } catch (Exception e) {
                // ignore
            }
        }

        screenSizeCache = new int[] {width, height};
        return screenSizeCache;
    }

    /**
     * 获取屏幕宽度
     *
     * @return int
     */
    public static int getScreenWidth() {
        return getScreenSizePixels()[0];
    }

    /**
     * 获取屏幕高度
     *
     * @return int
     */
    public static int getScreenHeight() {
        return getScreenSizePixels()[1];
    }

    /**
     * 获取可用的屏幕宽度
     * 该方法会考虑分屏模式等情况，一般返回值和{@link #getUsableHeight()}区别较大
     *
     * @return 可用的屏幕宽度
     */
    @Deprecated
    public static int getUsableWidth() {
        // Returns the cached activity width only on API 24+, when cacheActivitySize has stored a
        // positive width and the top activity is in multi-window mode; otherwise it returns the
        // display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activityWidth > 0 && isInMultiWindowCached(getTopActivity())) {
            return activityWidth;
        }

        return getDefaultDisplay2().getWidth();
    }

    /**
     * 获取可用的屏幕高度
     * 该方法会考虑分屏模式等情况，一般返回值和{@link #getUsableWidth()}区别较大
     *
     * @return 可用的屏幕高度
     */
    @Deprecated
    public static int getUsableHeight() {
        // Same conditions as getUsableWidth, applied to the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activityHeight > 0 && isInMultiWindowCached(getTopActivity())) {
            return activityHeight;
        }

        return getDefaultDisplay2().getHeight();
    }

    public static void setInsetsListener(View view, final InsetsCallback callback) {
        if (view == null) {
            return;
        }

        // Below API 20 this does nothing. A null callback removes any existing listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (callback == null) {
                view.setOnApplyWindowInsetsListener(null);
            } else {
                view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        callback.onInsetsApplied();
                        // Passing the insets on to the view's own onApplyWindowInsets keeps its
                        // default inset handling; the callback only observes them.
                        return (v == null) ? insets : v.onApplyWindowInsets(insets);
                    }
                });
            }
        }
    }

    public static void cacheActivitySize(final Activity activity) {
        // Only API 24+ and a non-null activity update the cache; the values come from the activity
        // window's display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity != null) {
            activityWidth = getScreenWidthPixels(activity);
            activityHeight = getScreenHeightPixels(activity);
        }
    }

    /**
     * With a null activity or WindowManager the empty DisplayMetrics is read, so the result is 0.
     */
    public static int getScreenWidthPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
        }

        return dm.widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        if (activity != null) {
            WindowManager wm = activity.getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
        }

        return dm.heightPixels;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Tries three sources in order: the system "status_bar_height" dimension, then the
        // internal R$dimen field by reflection, then the top of the activity's visible display
        // frame. Only the first source must be positive to be used.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        if (context == null) {
            return 0;
        }

        int result = getStatusBarHeightSystem();
        if (result > 0) {
            statusBarHeight = result;
            return result;
        }

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            //FIXME: 如果拿不到状态栏的高度
            if (context instanceof Activity) {
                Rect rect = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                statusBarHeight = rect.top;
            }
        }
        return statusBarHeight;
    }

    /**
     * If the identifier lookup finds nothing, getDimensionPixelSize throws and the catch returns
     * 0.
     */
    public static int getStatusBarHeightSystem() {
        try {
            Resources res = Resources.getSystem();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            return res.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            // ignore
        }

        return 0;
    }

    /**
     * Unlike getDensityScale, this reads the oriented display metrics on every call instead of a
     * cached value.
     */
    public static float getDensity() {
        DisplayMetrics metrics = getOrientedMetrics(AppUtil.getGlobalApplication());
        return metrics.density;
    }

    public static float getDensityScale() {
        if (densityCache < 0.0f) {
            densityCache = AppUtil.getGlobalApplication().getResources().getDisplayMetrics().density;
        }
        return densityCache;
    }

    /**
     * 当前屏幕密度与基准密度的比值
     */
    public static float getDensityRatio() {
        // Divides the cached density by AppUtil.getStandardDensity().
        return getDensityScale() / AppUtil.getStandardDensity();
    }

    /**
     * 根据屏幕旋转角度及宽高关系得到当前的屏幕方向类型
     *
     * @return 屏幕方向类型
     */
    public static int getScreenRotationType() {
        // Combines rotation with which side is longer. With height > width at rotation 0/180, or
        // width > height at 90/270, it maps 0 to portrait, 90 to landscape, 180 to typeRight and
        // 270 to typeLeft. Otherwise the mapping shifts: 0 to landscape, 90 to portrait, 180 to
        // typeLeft and 270 to typeRight. Example: 2560x1600 at rotation 0 takes the second branch
        // and returns landscape.
        int orientation = getDefaultDisplay2().getRotation();

        DisplayMetrics dm = new DisplayMetrics();
        getDefaultDisplay2().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        int typeRight = 9;
        int typeLeft = 8;

        // On API 8 and below, typeRight and typeLeft become 1 and 0.
        if (Build.VERSION.SDK_INT <= 8) {
            typeRight = 1;
            typeLeft = 0;
        }

        // 判断是不是平板用
        if (((orientation == Surface.ROTATION_0) || (orientation == Surface.ROTATION_180)) && (height > width)
                || (((orientation == Surface.ROTATION_90) || (orientation == Surface.ROTATION_270))
                && (width > height))) {
            switch (orientation) {
                case Surface.ROTATION_0: {
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                case Surface.ROTATION_90: {
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                case Surface.ROTATION_180: {
                    return typeRight;
                }
                case Surface.ROTATION_270: {
                    return typeLeft;
                }
            }
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            switch (orientation) {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    return typeLeft;
                case Surface.ROTATION_270:
                    return typeRight;
            }
        }
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 把dp换算成px
     */
    public static float dpToPx(float paramFloat) {
        // Scales by densityDpi / 160. Example: at 480 dpi the factor is 3, so 16 dp gives 48 px.
        DisplayMetrics localDisplayMetrics = getOrientedMetrics(AppUtil.getGlobalApplication());
        return paramFloat * (localDisplayMetrics.densityDpi / 160.0F);
    }

    /**
     * Takes no argument; it converts the usable width to dp and rounds by adding 0.5 before
     * truncating. Example: 1080 px at density 3 gives 360.
     */
    public static int pxToDp() {
        float scale = AppUtil.getGlobalApplication().getResources().getDisplayMetrics().density;
        return (int) ((float) getUsableWidth() / scale + 0.5f);
    }

    /**
     * Read once from the application resources and cached until resetCache.
     */
    public static float getDensityDpi() {
        if (densityDpiCache == -1.0f) {
            densityDpiCache = AppUtil.getGlobalApplication().getResources().getDisplayMetrics().densityDpi;
        }
        return densityDpiCache;
    }

    /**
     * 获得屏幕分辨率比例
     *
     * @return 分辨率的比例
     */
    public static float getAspectRatio() {
        // The short side comes from the usable size, so it can be the activity size in
        // multi-window mode, while the long side comes from the display. Example: 1080 and 2340
        // give about 0.46. A long side of 0 returns 1.
        int shortSide = getShortSide();
        int longSide = getDisplayLongSide();
        return (longSide != 0) ? (1.f * shortSide / longSide) : 1.f;
    }

    /**
     * 获取屏幕短边长
     *
     * @return int
     */
    public static int getShortSide() {
        return Math.min(getUsableHeight(), getUsableWidth());
    }

    /**
     * 获取屏幕长边长
     *
     * @return int
     */
    public static int getDisplayLongSide() {
        return Math.max(getDefaultDisplay2().getWidth(),
                getDefaultDisplay2().getHeight());
    }

    /**
     * 获取屏幕短边长
     *
     * @return int
     */
    public static int getDisplayShortSide() {
        return Math.min(getDefaultDisplay2().getWidth(), getDefaultDisplay2().getHeight());
    }

    /**
     * 获取导航栏的高度
     *
     * @return 导航栏高度
     */
    public static int getNavigationBarHeight() {
        // Real height minus usable height, clamped to zero. Example: a real height of 2340 and a
        // usable height of 2208 give 132.
        DisplayMetrics dm = getOrientedMetrics(AppUtil.getGlobalApplication());
        DisplayMetrics draftDm = getRealMetrics2();
        // 底部实际尺寸，如果有虚拟按键则包括虚拟按键高度
        int realBottom = 0;
        // 底部可用尺寸，如果有虚拟按键则不包括虚拟按键高度
        int clientBottom = 0;
        if (dm != null && draftDm != null) {
            realBottom = draftDm.heightPixels;
            clientBottom = dm.heightPixels;
        }
        int ret = realBottom - clientBottom;
        return (ret >= 0) ? ret : 0;
    }

    /**
     * 获取可用屏幕最小边长，一般是x和y方向上较小的
     */
    public static int getMinDisplaySize(Context context) {
        // Uses the activity's display directly; other contexts, or a null display, fall back to
        // getShortSide.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            if (display != null) {
                return Math.min(display.getWidth(), display.getHeight());
            }
        }

        return getShortSide();
    }

    @Nullable
    public static Window getWindow2(@Nullable Context context) {
        Activity activity;
        if (!(context instanceof Activity)) {
            activity = getTopActivity();
        } else {
            activity = (Activity) context;
        }
        if (activity == null) {
            return null;
        }

        return activity.getWindow();
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    /**
     * The decor view's measured height, which is 0 before layout; it is also 0 when no window is
     * found.
     */
    public static int getContentHeight(@Nullable Context context) {
        Window window = getWindow2(context);
        if (window == null) {
            return 0;
        }

        return window.getDecorView().getHeight();
    }

    public static int getContentWidth(@Nullable Context context) {
        Window window = getWindow2(context);
        if (window == null) {
            return 0;
        }

        return window.getDecorView().getWidth();
    }

    /**
     * In multi-window mode on API 24+ this returns only the usable width, not the smaller of both
     * sides.
     */
    public static int getAppShortSide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode2(getTopActivity())) {
            return getUsableWidth();
        } else {
            return getShortSide();
        }
    }

    public static NotchScreenHolder getNotchHolder(Context context) {
        if (!(context instanceof NotchHolderProvider)) {
            return null;
        }
        return ((NotchHolderProvider) context).getNotchScreenHolder();
    }

    /**
     * Probes short-circuit left to right, so the first positive probe skips the rest. The result
     * is never recomputed until resetCache.
     */
    public static void initNotchCache(Context context) {
        if (notchCache != null) {
            // already cached.
            return;
        }
        notchCache = hasHuaweiNotch(context)
                || hasOppoNotch(context)
                || hasVivoNotch(context)
                || hasMiuiNotch(context);
    }

    /**
     * Returns null below API 28 or for null insets. A cutout counts only when it has at least one
     * bounding rect; the safe inset is 0 without a cutout.
     */
    public static NotchScreenHolder getNotchHolderFromInsets(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }

        if (windowInsets == null) {
            return null;
        }

        DisplayCutout cutout = windowInsets.getDisplayCutout();
        boolean hasNotch = cutout != null && cutout.getBoundingRects().size() != 0;
        int safeInsetTop = cutout != null ? cutout.getSafeInsetTop() : 0;
        return new NotchScreenHolder(hasNotch, safeInsetTop);
    }

    /**
     * 获取手机屏幕刘海高度
     * 没刘海返回0
     */
    public static int getNotchHeight(Context context) {

        // Relies on isNotchByHolder having just refreshed notchScreenHolder for this context. With
        // a holder, the larger of status bar height and safe inset wins; for example, 96 and 110
        // give 110. Without a notch, the result is 0.
        int notchHeight = 0;

        if (isNotchByHolder(context)) {
            if (notchScreenHolder != null) {
                notchHeight = Math.max(getStatusBarHeight(context), notchScreenHolder.getSafeInsetTop());
            } else {
                notchHeight = getStatusBarHeight(context);
            }
        }
        return notchHeight;
    }
}
