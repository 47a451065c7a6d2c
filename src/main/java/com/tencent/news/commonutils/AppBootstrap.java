/*
 * Connects the app's own services to the shared utility layer at startup. initialize first hands a
 * RuntimeEnvBridge to UtilsInitializer, then registers a listener that turns property events into
 * BeaconEventBuilder reports, and finally builds AppEnv with LogBridge, AppConfigBridge,
 * CrashReporter and EmptyBridge. Each bridge method is a thin adapter that forwards to one helper
 * such as AppVersionInfo, LogFacade, RemoteConfigHelper or ProcessStatus. Most constructors and
 * methods first ask PatchRedirectCenter for a redirector keyed by a per-class id and a per-method
 * index. When one is returned, the call is handed to it and the local body is skipped. The only
 * mutable field is AppConfigBridge.cachedGrade.
 */
package com.tencent.news.commonutils;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppVersionInfo;
import com.tencent.news.ConfigPrefs;
import com.tencent.news.baseline.api.RobustEngine;
import com.tencent.news.baseline.grade.ScoreBasedGrader;
import com.tencent.news.baseline.grade.api.GradeResult;
import com.tencent.news.bugly.CrashReporter2;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.log.LogCollector;
import com.tencent.news.log.LogFacade;
import com.tencent.news.log.internal.LogcatCleaner;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oem.OemSplashAlertUtil;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.core.ForceModeProvider;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.textsize.TextSizeUtils;
import com.tencent.news.topic.api.TopicItemActions;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.NightPluginHelper;
import com.tencent.news.utils.UtilsInitializer;
import com.tencent.news.utils.config.ConfigManager2;
import com.tencent.news.utils.interfaces.AppConfig;
import com.tencent.news.utils.interfaces.AppInfoProvider;
import com.tencent.news.utils.interfaces.ErrorReporter;
import com.tencent.news.utils.interfaces.LocalConfigKey;
import com.tencent.news.utils.interfaces.Logger2;
import com.tencent.news.utils.interfaces.Marker;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.log.LogConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.theme.NightThemeResources;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utilshelper.ChannelInfo2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用启动初始化工具类.
 * <p>
 * 负责初始化基础库、应用环境及日志系统。
 *
 * 使用方式：
 * <pre>
 * {@code
 * AppBootstrap.initialize(application);
 * }
 * </pre>
 */
public class AppBootstrap {

    /**
     * 应用环境配置接口实现
     */
    public static class RuntimeEnvBridge implements UtilsInitializer.EnvConfig {

        /**
         * Construction has no local work. The redirector lookup with method index 1 is the only
         * step, and unlike AppConfigBridge's constructor there is nothing after it to skip.
         */
        public RuntimeEnvBridge() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * True only when isDebugMode on this same object is true and feature gate 14 is on.
         * Because it calls the overridable isDebugMode rather than AppVersionInfo directly, a
         * redirector installed for isDebugMode's index 2 also changes this result.
         */
        @Override
        public boolean isUnitTest() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 12);
            // The redirector returns an Object that is unboxed to boolean here and in the other
            // primitive getters, so a null from the redirector throws NullPointerException at the
            // cast.
            if (redirector != null)
                return (boolean) redirector.redirect((short) 12, this);
            return isDebugMode() && AppVersionInfo.isFeatureGate14(); // 单元测试环境判定
        }

        @Override
        public boolean isDebugMode() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 2);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 2, this);
            return AppVersionInfo.isDebugMode();
        }

        /**
         * Reads AppVersionInfo.isFeatureGate8, the same flag AppConfigBridge.isPatch reads, so the
         * two give the same answer whenever neither is redirected.
         */
        @Override
        public boolean isReleaseBuild() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 4);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 4, this);
            return AppVersionInfo.isFeatureGate8(); // 正式环境端判定
        }

        /**
         * Finds the foreground Activity by scanning the theme observers held by
         * ThemeSettingsHelper, without any lifecycle tracker. It returns null when the helper is
         * missing, when the list is null or empty, or when no live observer is an Activity.
         */
        @Override
        public android.app.Activity getTopActivity() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 7);
            if (redirector != null)
                return (android.app.Activity) redirector.redirect((short) 7, this);
            // 通过 ThemeSettingsHelper 的观察者列表获取最顶部的 Activity
            ThemeSettingsHelper helper = ThemeSettingsHelper.getInstance();
            if (helper == null) {
                return null;
            }

            CopyOnWriteArrayList<WeakReference<ThemeSettingsHelper.ThemeObserver>> observers =
                    helper.getListenersCopy();
            if (observers == null || observers.isEmpty()) {
                return null;
            }

            // 倒序遍历，取最后一个有效的 Activity
            for (int i = observers.size() - 1; i >= 0; i--) {
                WeakReference<ThemeSettingsHelper.ThemeObserver> weakRef = observers.get(i);
                // Null entries and weak references whose referent was collected are both passed
                // over rather than ending the search.
                if (weakRef != null) {
                    ThemeSettingsHelper.ThemeObserver observer = weakRef.get();
                    if (observer instanceof android.app.Activity) {
                        return (android.app.Activity) observer;
                    }
                }
            }

            return null;
        }

        @Override
        public boolean isLoggable() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 3);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 3, this);
            return AppVersionInfo.isFeatureGate13(); // 日志输出开关
        }

        /**
         * Maps the numeric level onto LogFacade: 1 to warnLegacy, 2 to warn, 3 to info and 4 to
         * warnMessage. Any other level, including 0 or negatives, is dropped without output.
         */
        @Override
        public void logPrint(int level, String tag, String msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 6);
            if (redirector != null) {
                // The int level is boxed into an Object array so the redirector receives this,
                // level, tag and msg in that order.
                redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(level), tag, msg});
                return;
            }
            switch (level) {
                case 1:
                    LogFacade.warnLegacy(tag, msg);
                    break;
                case 2:
                    LogFacade.warn(tag, msg);
                    break;
                case 3:
                    LogFacade.info(tag, msg);
                    break;
                case 4:
                    LogFacade.warnMessage(tag, msg);
                    break;
                default:
                    break;
            }
        }

        /**
         * Forwards all four arguments unchanged to LogFacade.logError. The sendToServer choice is
         * made by the caller, not by this bridge.
         */
        @Override
        public void reportError(String tag, String message, Throwable throwable, boolean sendToServer) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, tag, message, throwable, sendToServer);
                return;
            }
            LogFacade.logError(tag, message, throwable, sendToServer);
        }

        @Override
        public String getChannel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 8);
            if (redirector != null)
                return (String) redirector.redirect((short) 8, this);
            return StoragePaths.getDefaultPath();
        }

        /**
         * isOverseas, isDebugLogEnabled, isPrivacyAgreed and isInstalled each return a single
         * AppVersionInfo feature gate (17, 18, 16 and 19 respectively) with no extra logic.
         */
        @Override
        public boolean isOverseas() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 14);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 14, this);
            return AppVersionInfo.isFeatureGate17();
        }

        /**
         * The list comes straight from LogCollector.getLogFilePaths for the given config. The cast
         * on the redirector branch is unchecked, so a wrong element type only shows up when
         * callers read the list.
         */
        @Override
        public List<File> collectLogFiles(LogConfig config) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 10);
            if (redirector != null)
                return (List<File>) redirector.redirect((short) 10, this, config);
            return LogCollector.getLogFilePaths(config);
        }

        /**
         * On exit the only local action is flushing logcat through LogcatCleaner. No other bridge
         * state is torn down.
         */
        @Override
        public void onExit() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this);
                return;
            }
            LogcatCleaner.flushLogcat();
        }

        @Override
        public boolean isDebugLogEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 15);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 15, this);
            return AppVersionInfo.isFeatureGate18();
        }

        @Override
        public boolean isPrivacyAgreed() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 17);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 17, this);
            return AppVersionInfo.isFeatureGate16();
        }

        @Override
        public boolean isInstalled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 18);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 18, this);
            return AppVersionInfo.isFeatureGate19();
        }

        /**
         * This method and getScaleFactor both read TextSizeHelper: this one returns the current
         * text scale, the other returns the scale of the maximum text level.
         */
        @Override
        public float getSampleRate() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 19);
            if (redirector != null)
                return (float) redirector.redirect((short) 19, this);
            return TextSizeHelper.getTextScale();
        }

        @Override
        public float getScaleFactor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14633, (short) 20);
            if (redirector != null)
                return (float) redirector.redirect((short) 20, this);
            return TextSizeHelper.getMaxLevelScale();
        }
    }

    /**
     * 日志系统接口实现（桥接到 LogFacade）
     */
    public static class LogBridge implements Logger2 {

        public LogBridge() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Each LogBridge level forwards to one LogFacade call: i to info, w to warnMessage, the
         * two e overloads to error or errorWithThrowable, and the deprecated d to warn.
         */
        @Override
        public void i(String tag, String message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, tag, message);
                return;
            }
            LogFacade.info(tag, message);
        }

        @Override
        public void w(String tag, String message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, tag, message);
                return;
            }
            LogFacade.warnMessage(tag, message);
        }

        @Override
        public void e(String tag, String message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, tag, message);
                return;
            }
            LogFacade.error(tag, message);
        }

        @Override
        public void e(String tag, String message, Throwable throwable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, tag, message, throwable);
                return;
            }
            LogFacade.errorWithThrowable(tag, message, throwable);
        }

        /**
         * Debug messages take the same LogFacade.warn route as RuntimeEnvBridge.logPrint level 2,
         * so they come out at whatever level warn uses rather than a separate debug level.
         */
        @Override
        @Deprecated
        public void d(String tag, String message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, tag, message);
                return;
            }
            LogFacade.warn(tag, message);
        }

        /**
         * The varargs array is passed on as is, so formatting happens inside LogFacade. A null
         * args array reaches it unchanged.
         */
        @Override
        public void warnFormatted(String tag, String format, Object... args) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, tag, format, args);
                return;
            }
            LogFacade.warnFormatted(tag, format, args);
        }

        /**
         * isError selects the error or non-error path inside LogFacade.logFormatted. On the
         * redirect path the boolean is autoboxed among the arguments.
         */
        @Override
        public void logFormatted(boolean isError, String tag, String format, Object... args) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14634, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, isError, tag, format, args);
                return;
            }
            LogFacade.logFormatted(isError, tag, format, args);
        }
    }

    /**
     * 异常上报接口实现（桥接到 CrashReporter2）
     */
    public static class CrashReporter implements ErrorReporter {

        public CrashReporter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14631, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Looks up the CrashReporter2 service through Services.call on every call instead of
         * caching it, then reports with a null message. reportErrorWithMessage follows the same
         * path but passes the caller's message.
         */
        @Override
        public void reportError(Throwable throwable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14631, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, throwable);
                return;
            }
            CrashReporter2 crashReporter2 = Services.call(CrashReporter2.class);

            crashReporter2.reportException(throwable, null);
        }

        @Override
        public void reportErrorWithMessage(Throwable throwable, String errorMessage) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14631, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, throwable, errorMessage);
                return;
            }
            CrashReporter2 crashReporter2 = Services.call(CrashReporter2.class);

            crashReporter2.reportException(throwable, errorMessage);
        }
    }

    /**
     * 空桥接实现
     */
    public static class EmptyBridge implements Marker {

        /**
         * Has no behaviour of its own. It exists only to fill the Marker slot that
         * AppEnv.Builder.setExtraConfig takes during initialize.
         */
        public EmptyBridge() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14630, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * 应用配置接口实现（桥接到业务层配置）
     */
    public static class AppConfigBridge extends AppEnv.DefaultConfig implements AppConfig {

        /** 缓存的版本号 */
        public volatile int cachedGrade;

        /**
         * 构造方法，初始化缓存值
         */
        public AppConfigBridge() {
            // Unlike the other bridge constructors, a redirector here returns before the
            // assignment below. cachedGrade then keeps the Java default, which is also 0.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            cachedGrade = 0;
        }

        /**
         * getFlavor answers with AppVersionInfo's base version name, while getBuildFlavor below
         * returns AppVersionInfo.getFlavor.
         */
        @Override
        public String getFlavor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 6);
            if (redirector != null)
                return (String) redirector.redirect((short) 6, this);
            return AppVersionInfo.getBaseVersionName();
        }

        @Override
        public String getBuildFlavor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 7);
            if (redirector != null)
                return (String) redirector.redirect((short) 7, this);
            return AppVersionInfo.getFlavor();
        }

        @Override
        public boolean isReportEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 10);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 10, this);
            return ConfigPrefs.isSpecialDevice();
        }

        /**
         * Requires both a debuggable build and the list-debug preference, so a non-debuggable
         * build returns false whatever the preference holds.
         */
        @Override
        public boolean isInternalChannel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 11);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 11, this);
            return AppUtil.isDebuggable() && PrefsHelper.isListShowDebug();
        }

        @Override
        public boolean isTextMode() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 12);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 12, this);
            // A null SettingInfo from SettingObservable is treated as text mode off instead of
            // failing.
            SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
            return (settingInfo != null) && settingInfo.isIfTextMode();
        }

        @Override
        public float getScale() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 13);
            if (redirector != null)
                return (float) redirector.redirect((short) 13, this);
            return TextSizeUtils.getTextSize();
        }

        /**
         * getRemoteValues and getCommonValues read the same RemoteConfigHelper remote config
         * object, each returning a different map from it.
         */
        @Override
        public Map<String, String> getRemoteValues() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 14);
            if (redirector != null)
                return (Map<String, String>) redirector.redirect((short) 14, this);
            return RemoteConfigHelper.getInstance().getRemoteConfig().getRemoteValues();
        }

        @Override
        public Map<String, String> getCommonValues() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 15);
            if (redirector != null)
                return (Map<String, String>) redirector.redirect((short) 15, this);
            return RemoteConfigHelper.getInstance().getRemoteConfig().getCommonValues();
        }

        @Override
        public boolean getBooleanOrDefault(String key, boolean defaultValue) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 16);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 16, new Object[]{this, key, Boolean.valueOf(defaultValue)});
            return RDConfig.getBoolean(key, defaultValue);
        }

        @Override
        @NonNull
        @Nullable
        public ConfigManager2 getConfigManager() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 17);
            if (redirector != null)
                return (ConfigManager2) redirector.redirect((short) 17, this);
            return WuWeiConfigs.INSTANCE.getConfigManager();
        }

        /**
         * getExpRemoteConfig reads ExpConfigHelper's remote config, while getClientExpConfigs
         * reads its getConfig map. Their redirector indices, 19 and 18, do not follow declaration
         * order, so match methods by index rather than by position.
         */
        @Nullable
        @Override
        public Map<String, String> getExpRemoteConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 19);
            if (redirector != null)
                return (Map<String, String>) redirector.redirect((short) 19, this);
            return ExpConfigHelper.getInstance().getRemoteConfig();
        }

        @Override
        public Map<String, String> getClientExpConfigs() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 18);
            if (redirector != null)
                return (Map<String, String>) redirector.redirect((short) 18, this);
            return ExpConfigHelper.getInstance().getConfig();
        }
        
        /**
         * Reads AppVersionInfo directly, whereas getCachedVersionCode goes through cachedGrade and
         * the AppInfoProvider service, so the two can return different values.
         */
        @Override
        public int getVersionCode() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 4);
            if (redirector != null)
                return (int) redirector.redirect((short) 4, this);
            return AppVersionInfo.getVersionCode();
        }

        /**
         * A positive cachedGrade short-circuits the service lookup. A value of 0, as set by the
         * constructor, or any negative value falls through to AppInfoProvider. For example,
         * cachedGrade 0 returns the provider's version code, while cachedGrade 7300 returns 7300
         * without any lookup.
         */
        @Override
        public int getCachedVersionCode() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 8);
            if (redirector != null)
                return (int) redirector.redirect((short) 8, this);
            // 有缓存时使用缓存值
            if (cachedGrade > 0) {
                return cachedGrade;
            }
            return Services.call(AppInfoProvider.class).getVersionCode();
        }

        public boolean isOemChannel() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 37);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 37, this);
            return OemSplashAlertUtil.isOemChannel();
        }

        /**
         * The three remote getters (long, boolean and string) each read their cached value from
         * RemoteConfigValues by the given key. Each has its own redirector index: 21, 20 and 22.
         */
        @Override
        public long getRemoteLong(RemoteConfigKey key) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 21);
            if (redirector != null)
                return (long) redirector.redirect((short) 21, this, key);
            return RemoteConfigValues.getCachedLongConfig(key);
        }

        @Override
        public boolean getRemoteBoolean(RemoteConfigKey key) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 20);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 20, this, key);
            return RemoteConfigValues.getCachedBooleanConfig(key);
        }

        @Override
        public String getRemoteString(RemoteConfigKey key) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 22);
            if (redirector != null)
                return (String) redirector.redirect((short) 22, this, key);
            return RemoteConfigValues.getCachedStringConfig(key);
        }

        /**
         * The three local getters delegate to LocalConfigHelper with defaultConfig passed through
         * unchanged. Note that the int getter uses redirector index 25 and the string getter uses
         * 24.
         */
        @Override
        public boolean getLocalBoolean(LocalConfigKey key, Bundle defaultConfig) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 23);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 23, this, key, defaultConfig);
            return LocalConfigHelper.getConfigBoolean(key, defaultConfig);
        }

        @Override
        public int getLocalInt(LocalConfigKey key, Bundle defaultConfig) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 25);
            if (redirector != null)
                return (int) redirector.redirect((short) 25, this, key, defaultConfig);
            return LocalConfigHelper.getConfigInt(key, defaultConfig);
        }

        @Override
        public String getLocalString(LocalConfigKey key, Bundle defaultConfig) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 24);
            if (redirector != null)
                return (String) redirector.redirect((short) 24, this, key, defaultConfig);
            return LocalConfigHelper.getConfigString(key, defaultConfig);
        }

        /**
         * Returns the constant "sp_config" unless a redirector supplies another name.
         */
        @Override
        public String getSpName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 26);
            if (redirector != null)
                return (String) redirector.redirect((short) 26, this);
            return "sp_config";
        }

        /**
         * isMainProcess, isProcessAlive and isRefCountZero each forward to the matching
         * ProcessStatus query, with no caching in this class.
         */
        public boolean isMainProcess() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 2);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 2, this);
            return ProcessStatus.isMainProcess();
        }

        public boolean isProcessAlive() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 27);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 27, this);
            return ProcessStatus.isAlive();
        }

        public boolean isRefCountZero() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 36);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 36, this);
            return ProcessStatus.isRefCountZero();
        }

        /**
         * Passes the trigger type straight to NightPluginHelper.triggerNightPlugin.
         * applyForceNightMode below calls the same entry point with a fixed type.
         */
        @Override
        public void onThemeTriggered(@ThemeSettingsHelper.TriggerType int type) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 29);
            if (redirector != null) {
                redirector.redirect((short) 29, this, type);
                return;
            }
            NightPluginHelper.triggerNightPlugin(type);
        }

        @Override
        public String getConfigId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 5);
            if (redirector != null)
                return (String) redirector.redirect((short) 5, this);
            return AppVersionInfo.getVersionName();
        }

        @Override
        public long getBuildTimestamp() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 3);
            if (redirector != null)
                return (long) redirector.redirect((short) 3, this);
            return AppVersionInfo.getBuildTimestamp();
        }

        /**
         * Only Item objects get their text from ListItemUtils. Null or any other type yields an
         * empty string.
         */
        public String getCommentNumText(Object object) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 31);
            if (redirector != null)
                return (String) redirector.redirect((short) 31, this, object);
            if (object instanceof Item) {
                return ListItemUtils.getCommentNumText((Item) object);
            }
            return "";
        }

        /**
         * Answers whether the context requests forced night mode and, as a side effect, may start
         * the night plugin, both through applyForceNightMode.
         */
        @Override
        public boolean isThemeSupported(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 32);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 32, this, context);
            return applyForceNightMode(context);
        }

        /**
         * True only when the context is a ForceModeProvider asking for forced day mode. Any other
         * context, including null, gives false.
         */
        @Override
        public boolean isThemeEnabled(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 33);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 33, this, context);
            return checkForceDayMode(context);
        }

        /**
         * 检查 Context 是否实现了 ForceModeProvider 接口，并返回其是否要求强制日间模式
         */
        public final boolean checkForceDayMode(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 42);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 42, this, context);
            if (context instanceof ForceModeProvider) {
                return ((ForceModeProvider) context).shouldForceDayMode();
            }
            return false;
        }

        /**
         * 检查 Context 是否实现了 ForceModeProvider 接口，如需强制夜间模式且夜间插件未就绪，则触发夜间插件
         */
        public final boolean applyForceNightMode(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 41);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 41, this, context);
            // Starts as false, so a context that is not a ForceModeProvider neither triggers the
            // plugin nor reports night mode.
            boolean isForceNightMode = false;
            if (context instanceof ForceModeProvider) {
                isForceNightMode = ((ForceModeProvider) context).shouldForceNightMode();
            }

            // 需要强制夜间模式但夜间插件未就绪时，触发夜间插件
            if (isForceNightMode && !NightThemeResources.isNightPluginReady()) {
                com.tencent.news.utils.NightPluginHelper.triggerNightPlugin(
                        3
                );
            }

            // The result reflects only what the provider requested, not whether the plugin was
            // ready or whether the trigger call succeeded.
            return isForceNightMode;
        }

        /**
         * Only Item objects can be valid. When the TopicItemActions service is absent, the answer
         * is false rather than an exception.
         */
        @Override
        public boolean isValid(Object object) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 30);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 30, this, object);
            if (object instanceof Item) {
                TopicItemActions itemActions = Services.get(TopicItemActions.class);
                return itemActions != null && itemActions.isItemActionable((Item) object);
            }
            return false;
        }

        @Override
        public boolean isPatch() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 38);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 38, this);
            return AppVersionInfo.isFeatureGate8();
        }

        @Override
        public boolean isDebugFlag() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 34);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 34, this);
            return AppVersionInfo.isFeatureGate9();
        }

        @Override
        public boolean isTestEnv() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 35);
            if (redirector != null)
                return (boolean) redirector.redirect((short) 35, this);
            return AppVersionInfo.isFeatureGate10();
        }

        /**
         * Like isFirstRunFlag and isNightPluginDownloadEnabled, this method does no redirector
         * lookup and always reads ChannelInfo2 directly.
         */
        @Override
        public String getChannelName() {
            return ChannelInfo2.getChannel();
        }

        /**
         * The first launch after an install, upgrade or downgrade.
         */
        @Override
        public boolean isFirstRunFlag() {
            // Any non-zero upgrade state counts as a first run, so only a state of exactly 0 means
            // a normal launch.
            return AppVersionPrefs.getVersionUpgradeState() != 0;
        }

        /**
         * Hard-wired to true, with no config lookup or redirector that could switch it off.
         */
        @Override
        public boolean isNightPluginDownloadEnabled() {
            return true;
        }

        /**
         * 获取当前设备的机型分级结果
         * @return 机型分级结果，开关 enable_dump_device_grade 关闭时返回null
         */
        @Override
        @Nullable
        public GradeResult getGradeResult() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                    14632, (short) 39);
            if (redirector != null)
                return (GradeResult) redirector.redirect((short) 39, this);
            // With false as the default argument, the grade is computed only when the
            // enable_dump_device_grade switch is explicitly turned on.
            if (!RDConfig.getBoolean("enable_dump_device_grade", false)) {
                return null;
            }
            // Each call builds a fresh ScoreBasedGrader and asks RobustEngine for the grade using
            // the application context. Nothing is cached here.
            Context context = AppUtil.getAppContext();
            return RobustEngine.getDeviceGrade(context, new ScoreBasedGrader());
        }
    }

    /**
     * 初始化基础库环境。
     *
     * 此方法会依次执行：
     * - UtilsInitializer：应用环境配置
     * - 属性上报监听器
     * - AppEnv：日志系统、应用配置接口、异常上报接口、空桥接
     *
     * @param context Application 实例
     */
    public static void initialize(Application context) {
        // The steps run in the order shown: UtilsInitializer gets the environment bridge, then the
        // properties listener is set, and AppEnv is initialised last. The AppEnv builder takes its
        // context from AppUtil.getAppContext() rather than the passed Application. When a
        // redirector exists, none of the three steps run here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14635, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context);
            return;
        }
        // 1. 初始化应用环境配置
        UtilsInitializer.init(
                context,
                new RuntimeEnvBridge()
        );

        // 2. 注册属性上报监听器
        UtilsInitializer.setPropertiesListener(new UtilsInitializer.PropertiesListener() {
            {
                // The anonymous listener's instance initializer performs the same
                // construction-time redirector check that the named bridges do in their
                // constructors.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                        14629, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }

            @Override
            public void onProperties(String eventId, Properties properties) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                        14629, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, eventId, properties);
                    return;
                }
                // 使用 BeaconEventBuilder 进行上报
                BeaconEventBuilder builder =
                        new BeaconEventBuilder(eventId);
                // Null properties still produce a Beacon report, just with no properties attached.
                if (properties != null) {
                    builder.withProperties(properties);
                }
                builder.report();
            }
        });

        // 3. 初始化应用环境
        AppEnv.init(
                new AppEnv.Builder(AppUtil.getAppContext())
                        .setLogger(new LogBridge())
                        .setConfig(new AppConfigBridge())
                        .setExceptionReporter(new CrashReporter())
                        .setExtraConfig(new EmptyBridge())
        );
    }
}
