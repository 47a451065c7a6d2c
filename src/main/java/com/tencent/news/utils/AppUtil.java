/*
 * Static app-wide helpers. Flag queries delegate to AppConfigProvider and fall back to false (or 1
 * for the scales) while no provider instance exists. Version bookkeeping is backed by a private
 * preferences file, and package metadata lookups turn failures into defaults. Resource accessors
 * read from the global Application, and main-thread scheduling goes through one lazily created
 * Handler. Some lookups are cached in public static fields (package name, target SDK, debug and
 * unit-test flags), so a value assigned directly to such a field wins over the lookup.
 * recordAppVersion must run before getInstallType, which compares the two version codes it stores.
 */
package com.tencent.news.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.tencent.news.global.AppInfo2;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.sp.DefaultSpHelper;
import com.tencent.news.utils.sp.SharedPreferencesFactory;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

import java.io.File;

public class AppUtil {

    /**
     * Cached by getPackageName3 on first call; null means not yet looked up.
     */
    public static String sPackageName = null;
    /**
     * Set by recordAppVersion to the code passed in for the current run.
     */
    public static int sVersionCode;
    /**
     * Set by recordAppVersion to the code saved by the previous run, or 0 when none was saved.
     */
    public static int sLastVersionCode;
    /**
     * Cached by getTargetSdkVersion; 0 means not yet resolved.
     */
    public static int sTargetSdkVersion = 0;
    /**
     * Null until isDebugMode reads a value from a present AppConfigProvider; once set, the
     * provider is not asked again.
     */
    public static Boolean sDebugModeCache = null;
    /**
     * Null until isUnitTest3 reads a value from a present AppConfigProvider; once set, the
     * provider is not asked again.
     */
    public static Boolean sUnitTestCache = null;
    /**
     * Assigned only through setApplication; getGlobalApplication reads AppInfo2 instead and never
     * consults this field.
     */
    public static Application sApplication;
    /**
     * Created lazily by getMainHandler, bound to the main looper.
     */
    public static Handler sMainHandler;

    public static void setApplication(Application app) {
        sApplication = app;
    }

    /**
     * 获取全局application
     */
    public static Application getGlobalApplication() {
        // Most helpers in this class use this Application rather than sApplication.
        return AppInfo2.getApplication();
    }

    /**
     * 获取通过setApplication设置的application
     */
    public static Application getApplication() {
        return sApplication;
    }

    /**
     * 是否是测试版
     *
     * @return boolean 是测试版返回true，否则返回false
     */
    public static boolean isTestBuild() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().isTestBuild() : false;
    }

    /**
     * 是否采用灰度升级策略
     */
    public static boolean isGrayBuild() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().isGrayBuild() : false;
    }

    public static boolean isReleaseChannel() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().isReleaseChannel() : false;
    }

    /**
     * 是不是单元测试模式。假如getInstance() == null，则不认为是单元测试模式
     */
    public static boolean isUnitTest3() {
        if (sUnitTestCache != null) {
            return sUnitTestCache;
        }
        // A missing provider returns false without caching it, so a provider installed later is
        // still consulted.
        if (AppConfigProvider.getInstance() != null) {
            return sUnitTestCache = AppConfigProvider.getInstance().isUnitTest();
        }
        return false;
    }

    /**
     * 是否开启了privacy模式
     */
    public static boolean isPrivacyMode() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().isPrivacyMode() : false;
    }

    /**
     * 是否为debug版本，用于测试和调试用
     *
     * @return boolean 是debug版本true，否则为false
     */
    public static boolean isDebugMode() {
        if (sDebugModeCache != null) {
            return sDebugModeCache;
        }
        // As in isUnitTest3, only an answer from a present provider is cached.
        if (AppConfigProvider.getInstance() != null) {
            return sDebugModeCache = AppConfigProvider.getInstance().isDebugMode();
        }
        return false;
    }

    public static boolean isLowMemory() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().isLowMemory() : false;
    }

    /**
     * 是否把APP设置成不联网模式
     */
    public static boolean isOfflineMode() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().isOfflineMode() : false;
    }

    /**
     * 如果是调试包需要抛异常的地方使用这
     */
    public static void throwIfDebug(String msg) {
        // Release builds, and calls made before a provider exists, ignore the message and carry
        // on.
        if (isDebugMode()) {
            throw new RuntimeException(msg);
        }
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static int getLastVersionCode() {
        return sLastVersionCode;
    }

    public static void setVersionCode(int versionCode) {
        sVersionCode = versionCode;
    }

    public static void setLastVersionCode(int lastVersionCode) {
        sLastVersionCode = lastVersionCode;
    }

    /**
     * 在sp_app_version里记录当前版本号，并更新当前及上次版本号
     * @param newVersionCode 当前版本号
     */
    public static void recordAppVersion(int newVersionCode) {
        // Reads the version saved by the previous run before overwriting it: stored 100 with new
        // 101 leaves sVersionCode 101 and sLastVersionCode 100 and saves 101; a fresh install
        // reads 0.
        SharedPreferences preferences = getSharedPreferences("sp_app_version",
                Context.MODE_PRIVATE);
        // With no preferences both codes keep their previous values, so getInstallType sees
        // whatever they held.
        if (null != preferences) {
            int lastVersion = preferences.getInt("last_app_version", 0);
            setVersionCode(newVersionCode);
            setLastVersionCode(lastVersion);
            // Writes only when the code changed; apply persists asynchronously.
            if (newVersionCode != lastVersion) {
                preferences.edit().putInt("last_app_version", newVersionCode).apply();
            }
        }
    }

    /**
     * 获取app首次安装时间
     *
     * @return 绝对时间 ms
     */
    public static long getFirstInstallTime() {
        // Stays 0 when the package lookup throws, including a null PackageInfo dereferenced below.
        long firstInstallTime = 0L;
        PackageManager packageManager = getGlobalApplication().getPackageManager();
        try {
            PackageInfo packageInfo = PackageInfoMonitor.getPackageInfo(packageManager, getGlobalApplication().getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
        }
        return firstInstallTime;
    }

    /**
     * 获取apk签名的MD5哈希值
     */
    public static String getSignatureMd5() {
        try {
            PackageManager pm = getGlobalApplication().getPackageManager();
            PackageInfo pi = PackageInfoMonitor.getPackageInfo(pm, getPackageName3(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signature entry is hashed; any failure, such as an empty signatures
            // array, is logged and yields an empty string.
            byte[] bytes = pi.signatures[0].toByteArray();
            return StringUtil.md5Bytes(bytes);
        } catch (Exception e) {
            LogUtils.logWarn("AppUtil", "getSignatureMd5 failed, msg:" + e.getMessage());
            return "";
        }
    }

    /**
     * 获取SharedPreferences，单元测试环境下获取失败时使用默认实现
     */
    public static SharedPreferences getSharedPreferences(String name, int mode) {

        // A factory exception is rethrown unless isUnitTest3 is true, in which case
        // DefaultSpHelper builds preferences from the global Application instead.
        try {
            return SharedPreferencesFactory.INSTANCE.getAppPreferences(name, mode);
        } catch (Exception e) {
            if (isUnitTest3()) {
                return DefaultSpHelper.getSharedPreferences(getGlobalApplication(), name, mode);
            }
            throw e;
        }
    }

    /**
     * 默认版本号name
     *
     * @return String
     */
    public static String getDefaultVersionName() {
        return "0";
    }

    /**
     * 获取指定包的版本号name，获取失败时返回"0"
     */
    public static String getVersionName(String packageName) {
        // Catches Throwable, and a null PackageInfo also ends in "0", the same value
        // getDefaultVersionName returns.
        try {
            PackageInfo packageInfo = DeviceInfo2.getPackageInfo(packageName);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (Throwable e) {
        }
        return "0";
    }

    /**
     * 获得当前包名，用于包识别
     *
     * @return String
     */
    public static String getPackageName3() {
        // Resolved once; later calls return the cached name without asking the Application.
        if (sPackageName == null) {
            sPackageName = getGlobalApplication().getPackageName();
            getGlobalApplication().getPackageName();
        }
        return sPackageName;
    }

    public static String getInstallType() {
        // Example: last 0 gives first_install; last 100 with current 101 gives cover_install;
        // equal codes, or a last code above the current one, fall to the third value.
        if (getLastVersionCode() == 0) {
            return "first_install";
        } else if (getLastVersionCode() < getVersionCode()) {
            return "cover_install";
        } else {
            return "not_new_istall";
        }
    }

    /**
     * 获取应用程序最后更新时间（包更新时间）
     *
     * @return 绝对时间 ms
     */
    public static long getLastUpdateTime() {
        // Returns 0 when any step of the lookup throws.
        long lastUpdateTime = 0L;
        PackageInfo packageInfo;
        try {
            packageInfo = DeviceInfo2.getPackageInfo(getPackageName3());
            // On API 9 and later PackageInfo.lastUpdateTime is used; below that the modification
            // time of the APK file at sourceDir is read instead.
            if (Build.VERSION.SDK_INT >= 9) {
                lastUpdateTime = packageInfo.lastUpdateTime;
            } else {
                ApplicationInfo applicationInfo = getGlobalApplication().getPackageManager()
                        .getApplicationInfo(getPackageName3(), 0);
                String apkFilePath = applicationInfo.sourceDir;
                lastUpdateTime = new File(apkFilePath).lastModified();
            }
        } catch (Exception e) {
        }
        return lastUpdateTime;
    }

    public static boolean isFlag() {
        return sFlag;
    }

    public static void setFlag(boolean sFlag) {
        AppUtil.sFlag = sFlag;
    }

    /**
     * Plain static switch read and written only through isFlag and setFlag in this class; Java
     * allows the field to be declared after those accessors.
     */
    public static boolean sFlag = false;

    public static Handler getMainHandler() {
        // Lazily created; every handler built here targets the main looper, so posts land on the
        // main thread.
        if (null == sMainHandler) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static boolean isMainThread() {
        // Threads without a looper get null from myLooper and so return false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getString5(int resId) {
        return getGlobalApplication().getResources().getString(resId);
    }

    @ColorInt
    public static int getColor2(int resId) {
        return getGlobalApplication().getResources().getColor(resId);
    }

    public static float getFontScale() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().getFontScale() : 1f;
    }

    /**
     * The screen density the system reports, before the app adapts its own density.
     */
    public static float getStandardDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDisplayScale() {
        return AppConfigProvider.getInstance() != null ? AppConfigProvider.getInstance().getDisplayScale() : 1f;
    }

    /** The device's platform SDK level. */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取apk的targetSdkVersion
     */
    public static int getTargetSdkVersion() {
        if (sTargetSdkVersion > 0) {
            return sTargetSdkVersion;
        }

        // When the lookup fails or yields no info, the field stays 0, 0 is returned, and the next
        // call tries again.
        PackageInfo packageInfo = null;
        try {
            packageInfo = DeviceInfo2.getPackageInfo(getPackageName3());
        } catch (Exception e) {
        }

        if (packageInfo != null) {
            ApplicationInfo info = packageInfo.applicationInfo;
            sTargetSdkVersion = info.targetSdkVersion;
        }

        return sTargetSdkVersion;
    }

    /**
     * 以浮点数读取资源值
     */
    public static float getDimension(int resId) {
        // The resource is read as a plain float through TypedValue.getFloat, with no dimension
        // unit conversion.
        return getFloatResource(getGlobalApplication(), resId);
    }

    public static float getFloatResource(@NonNull Context context, int resId) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows resource references to the final value before it is read.
        context.getResources().getValue(resId, value, true);
        return value.getFloat();
    }

    public static void postToMainThread(Runnable runnable) {
        // Always queued, even on the main thread, so the runnable runs after the current message
        // finishes.
        getMainHandler().post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // A null runnable is ignored here, while postToMainThread hands it straight to the
        // handler.
        if (null == runnable) {
            return;
        }
        // Runs synchronously when already on the main thread; otherwise it is queued on the shared
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AppUtil.postToMainThread(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Example: a delay of 0 or -5 goes to runOnMainThread and may run immediately; 200 always
        // posts with a 200 ms delay.
        if (delayMillis > 0L) {
            AppUtil.postToMainThreadDelayed(runnable, delayMillis);
        } else {
            runOnMainThread(runnable);
        }
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeFromMainThread(Runnable runnable) {
        // Removes pending posts of this exact runnable instance from the shared handler; one
        // already running is not stopped.
        getMainHandler().removeCallbacks(runnable);
    }

    // Other names under which callers use the helpers above.

    public static Application getAppContext() {
        return getGlobalApplication();
    }

    public static Application getContext() {
        return getGlobalApplication();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static boolean isDebuggable() {
        return isDebugMode();
    }

    /**
     * Debug switch (default preferences, "debug_fixed_qimei") that gives every debug install the
     * same fixed qimei.
     */
    public static boolean isFixedQimeiEnabled() {
        // Reads AppEnv's default preferences on each call, so a toggled switch is seen by the next
        // call.
        return AppEnv.getDefaultPrefs().getBoolean("debug_fixed_qimei", false);
    }

    /**
     * Debug switch (default preferences, "debug_throw_exception"): errors caught in debug builds
     * are thrown again so that they are seen.
     */
    public static boolean isExceptionThrowEnabled() {
        return AppEnv.getDefaultPrefs().getBoolean("debug_throw_exception", false);
    }

    public static String getString(int resId) {
        return getString5(resId);
    }

    public static String getResString(int resId) {
        return getString5(resId);
    }

    @ColorInt
    public static int getColor(int resId) {
        return getColor2(resId);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static String getPackageName() {
        return getPackageName3();
    }

    /**
     * The scale the app applies on top of the system font scale; 1 (no scaling) until
     * UtilsInitializer has a config.
     */
    public static float getScaleFactor() {
        return UtilsInitializer.getConfig() != null ? UtilsInitializer.getConfig().getScaleFactor() : 1f;
    }
}
