package com.tencent.news.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.baseline.grade.api.GradeResult;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.utils.config.ConfigManager2;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.interfaces.AppConfig;
import com.tencent.news.utils.interfaces.ErrorReporter;
import com.tencent.news.utils.interfaces.LocalConfigKey;
import com.tencent.news.utils.interfaces.Logger2;
import com.tencent.news.utils.interfaces.Marker;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;

/**
 * 统一管理包内配置信息, 使用接口作为隔离.
 */
public class AppEnv {

    public static volatile AppEnv instance;

    public Logger2 logger;
    public ErrorReporter exceptionReporter;
    public Application application;
    public AppConfig config;

    public static int startupVersionCode = 0;
    public static String startupChannel = null;
    public static int versionCode = 0;
    public static String versionName = null;
    public static Boolean plusCache = null;


    /**
     * A null builder throws. Fields left null in the builder are filled with defaults lazily by
     * the getters.
     */
    public AppEnv(Builder builder) {
        if (builder == null) {
            throw new RuntimeException("NewsBase builder cannot be null!!!");
        }
        application = builder.application;
        logger = builder.logger;
        config = builder.config;
        exceptionReporter = builder.exceptionReporter;
    }

    /**
     * Double-checked locking on the volatile instance; only the first builder is used and later
     * calls are ignored.
     */
    public static void init(Builder builder) {
        if (instance == null) {
            synchronized (AppEnv.class) {
                if (instance == null) {
                    instance = new AppEnv(builder);
                }
            }
        }
    }

    /**
     * Unlike getLogger and getConfig, this and the other getters that read instance directly
     * assume init has run and throw NullPointerException before it.
     */
    public static Application getApplication() {
        return instance.application;
    }

    /**
     * Never returns null: before init each call returns a fresh no-op logger, and after init a
     * missing logger is replaced once and kept.
     */
    @NonNull
    public static Logger2 getLogger() {
        if (instance == null) {
            return new DefaultLogger();
        }
        if (instance.logger == null) {
            instance.logger = new DefaultLogger();
        }
        return instance.logger;
    }

    /**
     * Same fallback as getLogger. A DefaultConfig created before init is not stored, so values
     * read through it are not shared between calls.
     */
    @NonNull
    public static AppConfig getConfig() {
        if (instance == null) {
            return new DefaultConfig();
        }
        if (instance.config == null) {
            instance.config = new DefaultConfig();
        }
        return instance.config;
    }

    @NonNull
    @Nullable
    public static AppEnv getInstance() {
        return instance;
    }

    /**
     * The config manager of the app's config (AppConfig.getConfigManager), null without one.
     */
    @Nullable
    public ConfigManager2 getConfigProvider() {
        return getConfig().getConfigManager();
    }

    public static SharedPreferences getDefaultPrefs() {
        // The prefs file name comes from the config, so before init it uses the default name
        // "app_default_sp".
        return AppUtil.getSharedPreferences(AppEnv.getConfig().getSpName(), Context.MODE_PRIVATE);
    }

    @NonNull
    public static ErrorReporter getExceptionReporter() {
        if (instance.exceptionReporter == null) {
            instance.exceptionReporter = new DefaultExceptionReporter();
        }
        return instance.exceptionReporter;
    }

    public static int getConfigVersion() {
        if (instance.config == null) {
            return 0;
        }
        return instance.config.getVersionCode();
    }

    public static String getConfigId() {
        if (instance.config == null) {
            return "0";
        }
        return instance.config.getConfigId();
    }

    /**
     * Needs a non-empty flavor starting with "bugbash_"; a null or empty flavor gives false.
     */
    public static boolean isBugBashBuild() {
        if (instance.config == null) {
            return false;
        }
        String flavor = instance.config.getBuildFlavor();
        return !TextUtils.isEmpty(flavor) && flavor.startsWith("bugbash_");
    }

    public static String getFlavor() {
        if (instance.config == null) {
            return "0";
        }
        return instance.config.getFlavor();
    }

    /**
     * Requires both the debug mode reported by AppUtil and an opt-in pref that defaults to false.
     */
    public static boolean isLocalDebugMode() {
        return AppUtil.isDebugMode()
                && (getDefaultPrefs().getBoolean("enable_local_debug_mode", false));
    }

    public static boolean isDebugFlagOn() {
        return (instance.config != null) && instance.config.isDebugFlag();
    }

    public static boolean isFormalBuild() {
        return !getConfig().isSafeMode();
    }

    /**
     * The result is cached for the life of the process once a config is present. Before init it
     * returns false without caching, so a later call can still return true.
     */
    public static boolean isPlusVersion() {
        if (plusCache != null) {
            return plusCache;
        }
        if (instance != null && instance.config != null) {
            // Matching is case-insensitive and by substring, so any flavor containing "plus", such
            // as "Plus_beta", counts. A config returning a null build flavor would throw here.
            plusCache = instance.config.getBuildFlavor().toLowerCase(Locale.ROOT).contains("plus");
            return plusCache;
        }
        return false;
    }

    /**
     * Debug builds can turn news folding off (pref "key_disable_news_fold", off by default).
     */
    public static boolean isNewsFoldDisabled() {
        return AppUtil.isDebugMode() && getDefaultPrefs().getBoolean("key_disable_news_fold", false);
    }

    /**
     * Whether views keep their default places instead of being moved to fit their content;
     * nothing switches it on.
     */
    public static boolean isLayoutAdjustDisabled() {
        return false;
    }

    /**
     * Debug builds can toast when the weibo publish page is opened without a location key (pref
     * "key_enable_location_tip", off by default).
     */
    public static boolean isLocationTipEnabled() {
        return AppUtil.isDebugMode() && getDefaultPrefs().getBoolean("key_enable_location_tip", false);
    }

    public static boolean isVmStrictMode() {
        return AppUtil.isDebugMode() && isProduction() && getDefaultPrefs().getBoolean("key_enable_vm_strict_mode", false);
    }

    /**
     * Unlike isVmStrictMode, the pref defaults to true, so this is on unless it is turned off
     * explicitly.
     */
    public static boolean isStrictDebugMode() {
        return AppUtil.isDebugMode() && isProduction() && getDefaultPrefs().getBoolean("key_enable_strict_debug_mode", true);
    }

    public static boolean isTestMode() {
        return (instance.config != null) && instance.config.isTestEnv();
    }

    /**
     * Whether grids of entry buttons show three columns: at the larger text sizes (display level
     * above 3), as the channel grid drops to three columns there.
     */
    public static boolean isThreeColumnMode() {
        return com.tencent.news.textsize.TextSizeHelper.getTextSizeDisplayLevel() > 3;
    }

    /**
     * Prefers the build_time.txt asset; if it is missing or unparsable, falls back to the config
     * override, and with no config set at all to the current time.
     */
    public static long getBuildTime() {
        Long buildTimeLong = readBuildTime();
        if (buildTimeLong > 0) {
            return buildTimeLong;
        }

        if (instance.config == null) {
            return System.currentTimeMillis();
        }
        return instance.config.getBuildTimestamp();
    }

    public static long getLaunchTime() {
        return getBuildTime();
    }

    /**
     * Before init, or without a config, this reports a first run.
     */
    @Deprecated
    public static boolean isFirstRun() {
        return (instance != null) && (instance.config != null)
                ? instance.config.isFirstRunFlag() : true;
    }

    public static boolean isInternalBuild() {
        return AppUtil.isDebugMode() && getConfig().isInternalChannel();
    }

    /**
     * True only in debug mode without the config's debug override; it returns false whenever
     * AppUtil.isDebugMode() is false.
     */
    public static boolean isProduction() {
        return AppUtil.isDebugMode() && !getConfig().isDebugOverride();
    }

    public static int getStartupVersionCode() {
        // A value of 0 means not loaded yet, so a real result of 0 makes every call reload.
        if (startupVersionCode == 0) {
            initVersionInfo();
        }
        return startupVersionCode;
    }

    public static String getStartupChannel() {
        if (startupChannel == null) {
            initVersionInfo();
        }
        return startupChannel;
    }

    public static int getVersionCode() {
        if (versionCode == 0) {
            initVersionInfo();
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (versionName == null) {
            initVersionInfo();
        }
        return versionName;
    }

    /**
     * A null activity is ignored. Toggling only adds or removes FLAG_FULLSCREEN and keeps the
     * other window flags.
     */
    public static void setFullScreen(Activity activity, boolean isFullScreen) {
        if (activity == null) {
            return;
        }
        ImmersiveHelper.ImmersiveHost baseActivity = null;
        if (activity instanceof ImmersiveHelper.ImmersiveHost) {
            baseActivity = (ImmersiveHelper.ImmersiveHost) activity;
        }
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
        }
        // When leaving full screen on Meizu, the status icon colour is reapplied from the host's
        // light-mode setting. Non-host activities skip this.
        if (null != baseActivity && !isFullScreen) {
            if (ImmersiveHelper.isMeizu) {
                boolean changeToDark = baseActivity.isStatusBarLightMode();
                if (changeToDark) {
                    ImmersiveHelper.setDarkStatusIcon(baseActivity, true);
                } else {
                    ImmersiveHelper.setDarkStatusIcon(baseActivity, false);
                }
            }
        }
    }

    /**
     * Reads every line of the asset, joins them and trims, so the file is expected to hold one
     * number. A missing asset, empty content or non-numeric text gives 0L, never null.
     */
    public static Long readBuildTime() {
        StringBuilder buf = new StringBuilder();
        InputStream stream = null;
        try {
            stream = AppUtil.getGlobalApplication().getAssets().open("build_time.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String str;
            while ((str = reader.readLine()) != null) {
                buf.append(str).append("\n");
            }
            // The reader is closed only on success; an IOException while reading leaves the stream
            // open.
            reader.close();
        } catch (IOException ignored) {
        }

        String longStr = buf.toString().trim();
        try {
            // Long.valueOf also rejects surrounding text, so "123 ms" yields 0L through the catch.
            return Long.valueOf(longStr);
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * Prefers the version and channel stored by StartupPreferences, but only while that stored
     * version is not older than the config's; otherwise both come from the config.
     */
    public static void initVersionInfo() {
        int startupVersionCode = StartupPreferences.getVersionCode(AppInfo2.getApplication());
        String startupChannel = StartupPreferences.getVersionName(AppInfo2.getApplication());
        if (startupVersionCode > 0 && startupVersionCode >= getConfigVersion()) {
            AppEnv.startupVersionCode = startupVersionCode;
        } else {
            AppEnv.startupVersionCode = getConfigVersion();
        }
        // The stored channel is kept only under the same version check as the code, so an older
        // stored version never pairs with its old channel.
        if (!TextUtils.isEmpty(startupChannel) && startupVersionCode >= getConfigVersion()) {
            AppEnv.startupChannel = startupChannel;
        } else {
            AppEnv.startupChannel = getConfigId();
        }
        // On any failure versionCode stays 0 and versionName stays null, so the getters below call
        // this method again on every access.
        try {
            // GET_META_DATA is requested, but only versionCode and versionName are read from the
            // result.
            PackageInfo packageInfo = PackageInfoMonitor.getPackageInfo(AppInfo2.getApplication().getPackageManager(), AppInfo2.getPackageName(), PackageManager.GET_META_DATA);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (Exception ignored) {
        }
    }

    /**
     * extraConfig is stored here but is not copied into AppEnv by the constructor.
     */
    public static final class Builder {
        public Logger2 logger;
        public ErrorReporter exceptionReporter;
        public Application application;
        public AppConfig config;
        public Marker extraConfig;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setLogger(Logger2 logger) {
            this.logger = logger;
            return this;
        }

        public Builder setConfig(AppConfig config) {
            this.config = config;
            return this;
        }

        public Builder setExceptionReporter(ErrorReporter reporter) {
            exceptionReporter = reporter;
            return this;
        }

        public Builder setExtraConfig(Marker marker) {
            extraConfig = marker;
            return this;
        }
    }

    public static class DefaultLogger implements Logger2 {
        @Override
        public void i(String tag, String msg) {

        }

        @Override
        public void e(String tag, String msg) {

        }

        @Override
        public void e(String tag, String msg, Throwable e) {

        }

        @Override
        public void w(String tag, String msg) {

        }

        @Override
        public void d(String tag, String msg) {

        }

        @Override
        public void warnFormatted(String tag, String formatString, Object... args) {

        }

        @Override
        public void logFormatted(boolean condition, String tag, String formatString, Object... args) {

        }
    }

    /**
     * Fallback config used before init or when no config was supplied: features off, first run
     * true, scale 1 and the default prefs name.
     */
    public static class DefaultConfig implements AppConfig {

        /**
         * DefaultConfig's flavor and config id are empty strings, while getFlavor and getConfigId
         * above return "0" only when no config is set at all.
         */
        @Override
        public int getCachedVersionCode() {
            return 0;
        }

        @Override
        public boolean isTextMode() {
            return false;
        }

        @Override
        public String getFlavor() {
            return "";
        }

        @Override
        public String getConfigId() {
            return "";
        }

        @Override
        public boolean isInternalChannel() {
            return false;
        }

        @Override
        public boolean isDebugBuild() {
            return false;
        }

        @Override
        public boolean isDebugOverride() {
            return false;
        }

        @Override
        public long getBuildTimestamp() {
            return 0L;
        }

        @Override
        public boolean isFeatureEnabled(Object object) {
            return false;
        }

        @Override
        public boolean isFirstRunFlag() {
            return true;
        }

        @Override
        public int getVersionCode() {
            return 0;
        }

        @Override
        public String getBuildFlavor() {
            return "";
        }

        @Override
        public ConfigManager2 getConfigManager() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getRemoteValues() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getLocalConfigs() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getExtraConfigs() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getCustomConfigs() {
            return null;
        }


        @Override
        public int getLocalInt(LocalConfigKey configKey, Bundle params) {
            return 0;
        }

        @Override
        public long getRemoteLong(RemoteConfigKey remoteConfig) {
            return 0;
        }

        @Override
        public String getLocalString(LocalConfigKey configKey, Bundle params) {
            return null;
        }

        @Override
        public String getSpName() {
            return "app_default_sp";
        }

        @Override
        public boolean isTestEnv() {
            return false;
        }

        @Override
        public void setDebugLevel(int level) {

        }

        @Override
        public boolean isSafeMode() {
            return false;
        }

        @Override
        public boolean isDebugFlag() {
            return false;
        }

        @Override
        public boolean isVerboseMode() {
            return false;
        }

        @Override
        public boolean isCrashReportEnabled() {
            return false;
        }

        @Override
        public boolean isEnabledForContext(Context context) {
            return false;
        }

        @Override
        public boolean isVisibleFor(Context context) {
            return false;
        }

        @Override
        public GradeResult getGradeResult() {
            return null;
        }

        @Override
        public String toDebugString(Object object) {
            return "";
        }

        @Override
        public int getPuid() {
            return 0;
        }

        @Nullable
        @Override
        public Map<String, String> getCommonValues() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getClientExpConfigs() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getExpRemoteConfig() {
            return null;
        }

        @Override
        public boolean isReportEnabled() {
            return false;
        }

        @Override
        public boolean isOnlineBuild() {
            return true;
        }

        @Override
        public boolean isThemeEnabled(Context context) {
            return false;
        }

        @Override
        public boolean isThemeSupported(Context context) {
            return false;
        }

        /**
         * Without the app there is no plugin to download, so downloadNightPlugin is never asked for.
         */
        @Override
        public boolean isNightPluginDownloadEnabled() {
            return false;
        }

        @Override
        public boolean isPatch() {
            return false;
        }

        @Override
        public boolean getBooleanOrDefault(String key, boolean defaultValue) {
            return defaultValue;
        }

        @Override
        public String getRemoteString(RemoteConfigKey key) {
            return null;
        }

        @Override
        public boolean getRemoteBoolean(RemoteConfigKey key) {
            return false;
        }

        @Override
        public boolean getLocalBoolean(LocalConfigKey key, Bundle config) {
            return false;
        }

        @Override
        public boolean isAvailable(Context context) {
            return false;
        }

        @Override
        public boolean checkContext(Context context) {
            return context != null;
        }

        @Nullable
        @Override
        public Map<String, String> getHeaders() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getCustomParams() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getExtraParams() {
            return null;
        }

        @Nullable
        @Override
        public Map<String, String> getDebugParams() {
            return null;
        }

        @Override
        public boolean isTestEnvironment() {
            return isTestEnv();
        }

        @Override
        public boolean isNetworkAvailable() {
            return false;
        }

        @Override
        public boolean isPrivacyAccepted() {
            return false;
        }

        @Override
        public boolean isLoginRequired() {
            return false;
        }

        @Override
        public boolean isUpgradeRequired() {
            return false;
        }

        @Override
        public boolean isFeatureEnabled() {
            return false;
        }

        @Override
        public float getScale() {
            return 1;
        }

        @Override
        public int getRetryCount() {
            return 0;
        }

        @Override
        public String getAppId() {
            return "";
        }

        @Override
        public String getChannelName() {
            return "";
        }

        @Override
        public String getDeviceToken() {
            return "";
        }

        @Override
        public long getCurrentTime() {
            return System.currentTimeMillis();
        }

        private static final long ACTIVE_TIME = System.currentTimeMillis();

        /** Without an app config: the time of the process's first fallback read, one for all copies. */
        @Override
        public long getActiveTime() {
            return ACTIVE_TIME;
        }

        @Override
        public String toJsonString(Object obj) {
            return String.valueOf(obj);
        }

        @Override
        public boolean isValid(Object obj) {
            return obj != null;
        }

        @Override
        public boolean isPushEnabled() {
            return false;
        }

        @Override
        public boolean isAdEnabled() {
            return false;
        }

        @Override
        public String getBaseUrl() {
            return "";
        }

        @Override
        public int getChannelId() {
            return 0;
        }

        @Override
        public void onThemeTriggered(int triggerType) {
        }
    }

    public static class DefaultExceptionReporter implements ErrorReporter {

        @Override
        public void reportError(Throwable e) {

        }

        @Override
        public void reportErrorWithMessage(Throwable throwable, String errorMsg) {

        }
    }

}
