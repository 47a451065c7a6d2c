/*
 * Applies day/night theme modes and persists the user's choice. changeTheme2 and
 * changeThemeNoRefresh handle an explicit choice: they turn off automatic night mode, save the
 * mode to the sp_theme_setting preferences, and then apply it through doChangeTheme2. changeTheme2
 * also shows the follow-system toast. autoChangeTheme2 applies a mode without saving it or
 * touching the auto setting. doChangeTheme2 does the actual switch and notifies observers, and a
 * returned redirector takes over any of these calls.
 */
package com.tencent.news.utilshelper;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.listitem.ItemDisplayApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThemeSettingUtils {
    @Deprecated
    public static void changeTheme2(ThemeSettingsHelper helper, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28565, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, helper, mode);
            return;
        }
        LogFacade.warnMessage("ThemeSettingUtils", "changeTheme() mThemePackageName=" + mode);
        AutoNightModeHelper.INSTANCE.disableAutoTheme();
        saveThemeSetting(mode);
        doChangeTheme2(helper, mode);
        if (helper != null) {
            helper.showFollowSystemToast();
        }
    }

    public static void autoChangeTheme2(ThemeSettingsHelper helper, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28565, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, helper, mode);
            return;
        }
        LogFacade.warnMessage("ThemeSettingUtils", "autoChangeTheme() mThemePackageName=" + mode);
        // There is no save and no disableAutoTheme here, so the stored setting keeps the user's
        // last explicit choice.
        doChangeTheme2(helper, mode);
    }

    @Deprecated
    public static void changeThemeNoRefresh(ThemeSettingsHelper helper, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28565, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, helper, mode);
            return;
        }
        LogFacade.warnMessage("ThemeSettingUtils", "changeTheme() mThemePackageName=" + mode);
        AutoNightModeHelper.INSTANCE.disableAutoTheme();
        saveThemeSetting(mode);
        // Follows the same steps as changeTheme2, except that no toast is shown; doChangeTheme2
        // still notifies observers.
        doChangeTheme2(helper, mode);
    }

    public static void doChangeTheme2(ThemeSettingsHelper helper, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28565, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, helper, mode);
            return;
        }
        LogFacade.warnMessage("ThemeSettingUtils", "doChangeTheme() mThemePackageName=" + mode);
        // With a null helper, only the log line runs and nothing is switched or notified.
        if (helper != null) {
            // Mode, skin and the setting-change event are only updated when the mode actually
            // differs. The attach call, observer notifications and cookie injection below run on
            // every call, even when the mode is already current.
            if (ThemeSettingsHelper.getStaticThemeMode() != mode) {
                helper.setThemeMode(mode, 1);
                SkinHelper.changeSkin(helper.getThemeName());
                SettingObservable.SettingChangeEvent.post(2);
            }
            Services.get(ItemDisplayApi.class).onAttach();
            // Observers are held through weak references, and cleared references are skipped. A
            // CopyOnWriteArrayList iterates over a snapshot, so an observer that unregisters
            // during applyTheme does not disturb this loop.
            CopyOnWriteArrayList<WeakReference<ThemeSettingsHelper.ThemeObserver>> mListeners = helper.getListenersCopy();
            if (mListeners != null && mListeners.size() > 0) {
                for (WeakReference<ThemeSettingsHelper.ThemeObserver> weakReference : mListeners) {
                    if (weakReference != null) {
                        ThemeSettingsHelper.ThemeObserver listener = weakReference.get();
                        if (listener != null) {
                            listener.applyTheme();
                        }
                    }
                }
            }
            UserInfoManager.injectIsnmCookies();
        }
    }

    public static void saveThemeSetting(int option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28565, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Integer.valueOf(option)});
            return;
        }
        // Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously, so the value is visible
        // in memory at once but reaches disk later.
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_theme_setting", 0).edit();
        editor.putInt("setting_theme", option);
        editor.apply();
    }
}
