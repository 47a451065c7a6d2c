/*
 * Holds the app-wide day/night theme as a static mode, 0 for day and 1 for night. getInstance
 * creates one helper on first use, and its constructor loads the mode from preferences or the
 * system dark setting through readSavedThemeMode and setThemeMode. Observers are kept as weak
 * references in registration order. notifyThemeChanged calls applyTheme on each observer still
 * alive, and isTopListener checks the last one registered. Other helpers tag views with the last
 * theme applied, finish activities, add an "isnm" parameter to URLs, and set skin backgrounds or
 * text colours.
 */
package com.tencent.news.utils.theme;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.baseUtils.BaseUtilsResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关于夜间模式的帮助类
 */
public class ThemeSettingsHelper {

    /**
     * Static and shared across all instances. getStaticThemeMode reads it without creating the
     * singleton.
     */
    public static int themeMode;

    public static ThemeSettingsHelper instance;

    /**
     * Weak references let registered observers, often activities, be collected. New entries go at
     * the end.
     */
    public CopyOnWriteArrayList<WeakReference<ThemeObserver>> listeners = new CopyOnWriteArrayList<>();

    public ThemeSettingsHelper() {
        // COLD_START is passed on to the night plugin download if night is requested before the
        // plugin is ready.
        setThemeMode(readSavedThemeMode(), TriggerType.COLD_START);
    }

    /**
     * These values are handed to downloadNightPlugin to tell it what caused the theme change.
     */
    public @interface TriggerType {
        int CLICK = 1;
        int COLD_START = 2;
        int OTHER = 3;
    }


    /**
     * 记录 view 上次应用的主题和资源 id，有变化时返回 true
     */
    public static boolean updateViewTheme(@NonNull View view, int resId) {
        // 是否日间模式
        boolean currNightMode = getInstance().isDayMode();
        // currNightMode actually holds isDayMode(). The tag stores that flag, and a later mismatch
        // means the theme changed since this view was last styled.
        Object tagObj = view.getTag(BaseUtilsResIds.tagThemeMode);

        // Returns true and re-tags the view when it has no flag or the flag differs. With the same
        // theme, it returns true only if a resId other than -1 differs from the stored Integer.
        // For example, a first call returns true, a repeat in the same mode with the same id
        // returns false, and switching to night returns true.
        if (tagObj != null && (tagObj instanceof Boolean) && (Boolean) tagObj == currNightMode) {
            if (resId != -1) {
                Object lastResId = view.getTag(BaseUtilsResIds.tagResId);
                if (lastResId != null && (lastResId instanceof Integer) && (Integer) lastResId != resId) {
                    view.setTag(BaseUtilsResIds.tagThemeMode, currNightMode);
                    view.setTag(BaseUtilsResIds.tagResId, resId);
                    return true;
                }
            }
        } else {
            view.setTag(BaseUtilsResIds.tagThemeMode, currNightMode);
            view.setTag(BaseUtilsResIds.tagResId, resId);
            return true;
        }
        return false;
    }

    public static int getStaticThemeMode() {
        return themeMode;
    }

    /**
     * Synchronized so concurrent first calls build only one helper, whose constructor reads
     * preferences.
     */
    public synchronized static ThemeSettingsHelper getInstance() {
        if (instance == null) {
            instance = new ThemeSettingsHelper();
        }
        return instance;
    }

    public static boolean isSystemDarkMode() {
        Configuration mConfiguration = AppUtil.getGlobalApplication().getResources().getConfiguration();
        // The mask keeps only the night bits of uiMode, so other UI mode flags don't affect the
        // comparison.
        int currentNightMode = mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK;

        boolean currNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        LogUtils.logInfo("nightMode", "isCurrentSystemDarkMode：" + currNightMode);
        return currNightMode;
    }

    public static boolean isUiModeNight() {
        UiModeManager uiModeManager = (UiModeManager) AppUtil.getGlobalApplication().getSystemService(Context.UI_MODE_SERVICE);
        // Only an explicit MODE_NIGHT_YES counts; automatic and custom modes read as not night.
        return uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }

    public static boolean isTopListenerView(@NonNull View view) {
        // Passing -1 skips the resource id comparison, so only a theme change returns true.
        return updateViewTheme(view, -1);
    }

    public void notifyThemeChanged() {
        // Works on a copy, so observers added or removed inside applyTheme don't change this pass.
        CopyOnWriteArrayList<WeakReference<ThemeObserver>> listeners = getListenersCopy();
        if (listeners != null && listeners.size() > 0) {
            for (WeakReference<ThemeObserver> listener : listeners) {
                if (listener != null) {
                    ThemeObserver themeObserver = listener.get();
                    if (themeObserver != null) {
                        themeObserver.applyTheme();
                    }
                }
            }
        }
    }

    public CopyOnWriteArrayList<WeakReference<ThemeObserver>> getListenersCopy() {
        CopyOnWriteArrayList<WeakReference<ThemeObserver>> listenersCopy = new CopyOnWriteArrayList<>();
        listenersCopy.addAll(listeners);
        return listenersCopy;
    }

    public interface ThemeObserver {
        void applyTheme();
    }

    public void addThemeListener(ThemeObserver listener) {
        boolean contain = false;
        // Duplicates are detected with equals against observers that are still alive. Cleared
        // references never match.
        for (WeakReference<ThemeObserver> item : listeners) {
            ThemeObserver observer = getListener(item);
            if (observer != null && observer.equals(listener)) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public int getThemeMode() {
        return themeMode;
    }

    public void finishActivitiesExcept(ThemeObserver listener) {
        if (listeners != null && listeners.size() > 0) {
            for (WeakReference<ThemeObserver> listenerWeakReference : listeners) {
                ThemeObserver themeObserver = getListener(listenerWeakReference);
                if (themeObserver != null) {
                    // Splash detection relies on toString, which by default includes the class
                    // name.
                    boolean isSplash = themeObserver instanceof Activity && themeObserver.toString().toLowerCase(Locale.US).contains("splashactivity");
                    boolean isSameListener = listener == themeObserver;
                    boolean isActivity = themeObserver instanceof Activity;
                    if (isActivity && !isSplash && !isSameListener) {
                        ((Activity) themeObserver).finish();
                    }
                }
            }
        }
    }

    public String getThemeName() {
        // The special channel always reports night, matching setThemeMode forcing mode 1 for it.
        if (DeviceBrandUtil.isSpecialChannel()) {
            return "night";
        }

        return isDayMode() ? "day" : "night";
    }

    public void showFollowSystemToast() {
        SharedPreferences pref = AppUtil.getSharedPreferences("sp_theme_setting", Context.MODE_PRIVATE);
        // The flag makes the toast show once per install of these preferences.
        boolean followToasted = pref.getBoolean("setting_toast_follow_",false);

        if (!followToasted){
            ToastHelper2.getInstance().showWithDuration("不再跟随手机系统外观模式\n可到“我的-设置”中修改", Toast.LENGTH_SHORT);
            pref.edit().putBoolean("setting_toast_follow_", true).apply();
        }

    }

    public final ThemeSettingsHelper.ThemeObserver getListener(WeakReference<ThemeObserver> weakReference) {
        ThemeObserver listener = null;
        if (weakReference != null) {
            listener = weakReference.get();
        }
        return listener;
    }

    public int getSavedThemeSetting() {
        //保存的theme设置 0是日间模式 1是夜间模式
        SharedPreferences pref = AppUtil.getSharedPreferences("sp_theme_setting", Context.MODE_PRIVATE);
        // Returns 0 when setting_theme is 1, and 1 otherwise, including when it is unset. That
        // value is the default for setting_system_auto_theme, so with no saved choice and no night
        // theme saved, the app follows the system.
        return pref.getInt("setting_theme", 0) == 1 ? 0 : 1;
    }

    public void applySkinKeepPadding(Context context, View view, int resourceId) {
        if (view == null) {
            return;
        }
        // Padding is read first and restored afterwards, because setting a background drawable can
        // replace a view's padding.
        int bottom = view.getPaddingBottom();
        int top = view.getPaddingTop();
        int start = view.getPaddingLeft();
        int end = view.getPaddingRight();
        SkinUtil.setViewBackgroundRes(view, resourceId);
        view.setPadding(start, top, end, bottom);
    }

    @Nullable
    public final Integer getSystemNightModeOverride(SharedPreferences pref) {
        // Returns null when not following the system. Otherwise it returns 1 or 0 from the system
        // state, with a remote switch choosing UiModeManager over Configuration, and 0 if that
        // lookup throws.
        boolean useSystemAutoNight = pref.getInt("setting_system_auto_theme", getSavedThemeSetting()) == 1;
        LogUtils.logInfo("nightMode", "夜间模式跟随系统 useSystemAutoNight:" + useSystemAutoNight);
        if (!useSystemAutoNight) {
            return null;
        }

        try {
            boolean systemNight;
            if (RemoteValueConfig.getRemoteInt("disable_new_night_mode_method", 0) == 1) {
                systemNight = isUiModeNight();
            } else {
                systemNight = isSystemDarkMode();
            }
            LogUtils.logInfo("nightMode", "当前系"
                    + "统是否为夜间模式 systemNight：" + systemNight);
            return systemNight ? 1 : 0;
        } catch (Exception e) {

        }

        return 0;
    }

    /**
     * 获取保存的theme
     */
    public int readSavedThemeMode() {
        final SharedPreferences pref = AppUtil.getSharedPreferences("sp_theme_setting", Context.MODE_PRIVATE);
        // The system override wins. Without it, the stored setting_theme is used, defaulting to 0
        // (day).
        Integer systemNightOverride = getSystemNightModeOverride(pref);
        if (systemNightOverride != null) {
            return systemNightOverride;
        }
        return pref.getInt("setting_theme", 0);
    }

    public String appendNightModeParam(String url) {
        String newUrl = "";
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String hash = "";
        int hashIndex = url.indexOf("#");
        // The fragment is set aside as in replaceQueryParam so that isnm lands before it. For
        // example, "p?isnm=2#a" in day mode becomes "p?isnm=1#a".
        if (hashIndex > 0) {
            hash = url.substring(hashIndex);
            url = url.substring(0, hashIndex);
        }

        // The pattern is not anchored, so text such as "xisnm=5" also has its "isnm=5" part
        // rewritten.
        final String REGEF = "isnm=([^&]*)";
        boolean isDayMode = isDayMode();
        try {
            newUrl = url;
            Pattern pattern = Pattern.compile(REGEF);
            Matcher matcher = pattern.matcher(url);
            while (matcher.find()) {
                newUrl = newUrl.replace(url.substring(matcher.start(), matcher.end()),
                        "isnm=" + (isDayMode ? "1" : "2"));
            }
        } catch (Throwable t) {
            newUrl = url;
        }
        // When nothing was rewritten, the parameter is appended with "?" or "&": 1 for day, 2 for
        // night.
        if (newUrl.indexOf("isnm=") < 0) {
            newUrl += (newUrl.indexOf("?") > -1 ? "&isnm=" : "?isnm=") + (isDayMode ? "1" : "2");
        }
        if (!TextUtils.isEmpty(hash)) {
            return newUrl + hash;
        }
        return newUrl;
    }

    public void setThemeMode(int themeMode, @TriggerType int triggerType) {
        // Night without the plugin falls back to day. When downloads are enabled, a fetch is
        // scheduled 1000 ms later, and only Errors thrown by it are caught and logged.
        if (themeMode == 1 && !NightThemeResources.isNightPluginReady()) {
            ThemeSettingsHelper.themeMode = 0;
            if (AppEnv.getConfig().isNightPluginDownloadEnabled()) {
                TaskBridge.getDispatcher().postDelayed(new NamedPriorityTask() {
                    @Override
                    public void run() {
                        try {
                            AppEnv.getConfig().downloadNightPlugin(triggerType);
                        } catch (Error e) {
                            LogUtils.logWarn("nightplugin_", "downloadNightPlugin failed:" + e.toString());
                        }
                    }
                }, 1000);
            }
        } else {
            // Other values are stored as given, so a mode other than 0 or 1 makes isDayMode and
            // isNightMode both false.
            ThemeSettingsHelper.themeMode = DeviceBrandUtil.isSpecialChannel() ? 1 : themeMode;
        }
    }

    public boolean isDayMode() {
        return themeMode == 0;
    }

    public boolean isNightMode() {
        return themeMode == 1;
    }

    public void removeThemeListener(ThemeObserver listener) {
        if (listeners != null && listeners.size() > 0) {
            // Only the first live entry equal to the listener is removed. CopyOnWriteArrayList
            // lets remove run during this loop.
            for (WeakReference<ThemeObserver> item : listeners) {
                ThemeObserver obserser = getListener(item);
                if (obserser != null && obserser.equals(listener)) {
                    listeners.remove(item);
                    break;
                }
            }
        }
    }

    public boolean isTopListener(ThemeObserver listenr) {
        ThemeObserver observer = null;
        boolean ret = false;
        if (listenr != null && listeners != null && listeners.size() > 0) {
            // Compares with the most recently registered entry. If that reference has been
            // cleared, the result is false.
            WeakReference<ThemeObserver> item = listeners.get(listeners.size() - 1);
            if (item != null) {
                observer = item.get();
                ret = listenr.equals(observer);
            }
        }
        return ret;
    }

    /**
     * Synchronized on the helper, so calls made through it apply one observer at a time.
     */
    public synchronized void applyThemeTo(ThemeObserver listener) {
        if (listener != null) {
            listener.applyTheme();
        }
    }

    /**
     * Sets a text view's colour from a colour resource through the skin, so it follows day and
     * night (the text counterpart of applySkinKeepPadding).
     */
    public void applyThemeTextColor(Context context, android.widget.TextView textView, int colorRes) {
        if (textView == null) {
            return;
        }
        SkinUtil.setTextColor(textView, colorRes);
    }
}
