package com.tencent.news.utils.interfaces;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.news.baseline.grade.api.GradeResult;
import com.tencent.news.utils.config.ConfigManager2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.Map;

/**
 * Single access point for remote values, local values read from a Bundle, environment flags and
 * app identity.
 */
public interface AppConfig {
    boolean getBooleanOrDefault(String key, boolean defaultValue);
    String getRemoteString(RemoteConfigKey key);
    long getRemoteLong(RemoteConfigKey key);
    boolean getRemoteBoolean(RemoteConfigKey key);
    /**
     * Local values are read against the Bundle passed in, so the same key may give different
     * results for different bundles.
     */
    int getLocalInt(LocalConfigKey key, Bundle config);
    boolean getLocalBoolean(LocalConfigKey key, Bundle config);
    String getLocalString(LocalConfigKey key, Bundle config);

    boolean isAvailable(Context context);
    boolean checkContext(Context context);

    // Additional configuration properties
    @Nullable
    public Map<String, String> getHeaders();
    @Nullable
    public Map<String, String> getCustomParams();

    @Nullable Map<String, String> getExtraParams();

    @Nullable Map<String, String> getDebugParams();

    boolean isTestEnvironment();
    boolean isDebugBuild();
    boolean isNetworkAvailable();
    boolean isPrivacyAccepted();
    boolean isLoginRequired();
    boolean isUpgradeRequired();
    boolean isFeatureEnabled();
    boolean isTextMode();

    float getScale();
    int getRetryCount();
    String getAppId();
    String getChannelName();

    /**
     * Whether the config turns off the OEM splash alert (boolean config "splash_alert_suppressed").
     */
    default boolean isSplashAlertSuppressed() {
        return getBooleanOrDefault("splash_alert_suppressed", false);
    }
    ConfigManager2 getConfigManager();
    String getDeviceToken();

    long getCurrentTime();

    /**
     * Wall-clock time (ms) at which the app became active in this process: counts kept per run are
     * keyed by it.
     */
    long getActiveTime();

    String toJsonString(Object obj);

    boolean isValid(Object obj);

    /** An item the list must not act on (one the config does not take as valid). */
    default boolean isBlockedItem(Object item) {
        return !isValid(item);
    }

    boolean isPushEnabled();

    boolean isAdEnabled();

    String getBaseUrl();

    int getChannelId();

    /**
     * Null when no grade result is available.
     */
    @Nullable
    GradeResult getGradeResult();

    // Build, channel and local settings, read by AppEnv.
    int getCachedVersionCode();
    String getFlavor();
    String getConfigId();
    boolean isInternalChannel();
    boolean isDebugOverride();
    long getBuildTimestamp();
    boolean isFeatureEnabled(Object object);
    boolean isFirstRunFlag();
    int getVersionCode();
    String getBuildFlavor();
    @Nullable Map<String, String> getRemoteValues();
    @Nullable Map<String, String> getLocalConfigs();
    @Nullable Map<String, String> getExtraConfigs();
    @Nullable Map<String, String> getCustomConfigs();
    /** Same as getBooleanOrDefault. */
    default boolean getBooleanConfig(String key, boolean defaultVale) {
        return getBooleanOrDefault(key, defaultVale);
    }
    /** Same as getRemoteBoolean. */
    default boolean isRemoteEnabled(RemoteConfigKey remoteConfig) {
        return getRemoteBoolean(remoteConfig);
    }
    /** Same as getLocalBoolean. */
    default boolean isLocalEnabled(LocalConfigKey configKey, Bundle params) {
        return getLocalBoolean(configKey, params);
    }
    /** Same as getRemoteString. */
    default String getRemoteConfig(RemoteConfigKey remoteConfig) {
        return getRemoteString(remoteConfig);
    }
    String getSpName();
    boolean isTestEnv();
    /** Same as getScale. */
    default float getScaleFactor() {
        return getScale();
    }
    void setDebugLevel(int level);
    boolean isSafeMode();
    boolean isDebugFlag();
    boolean isVerboseMode();
    boolean isCrashReportEnabled();
    boolean isEnabledForContext(Context context);
    boolean isVisibleFor(Context context);
    String toDebugString(Object object);

    // Remote, common and client-experiment value maps; null when there are none.
    @Nullable Map<String, String> getCommonValues();
    @Nullable Map<String, String> getClientExpConfigs();
    /** The experiment config as the server sent it (ExpConfigHelper's remote config). */
    @Nullable Map<String, String> getExpRemoteConfig();

    boolean isReportEnabled();
    boolean isOnlineBuild();

    // Night theme plugin.
    /** The host app's version code, which a night plugin must match: the cached version code. */
    default int getHostVersionCode() {
        return getCachedVersionCode();
    }
    boolean isThemeEnabled(Context context);
    boolean isThemeSupported(Context context);
    boolean isNightPluginDownloadEnabled();
    /** Same as onThemeTriggered: starts the night plugin for the trigger. */
    default void downloadNightPlugin(@ThemeSettingsHelper.TriggerType int triggerType) {
        onThemeTriggered(triggerType);
    }

    /**
     * Id of the hot-fix patch the app runs with, 0 without one.
     */
    int getPuid();

    /**
     * Whether the app runs with a hot-fix patch.
     */
    boolean isPatch();

    void onThemeTriggered(@ThemeSettingsHelper.TriggerType int triggerType);
}
