/*
 * Exposes the host app's theme state to plugins. init registers one instance with ServiceManager
 * under "theme_service" with fit code "0.1". Queries and theme switches are passed to the
 * ThemeSettingsHelper singleton. Plugin callbacks are wrapped as ThemeObserver listeners and
 * tracked by an integer id in a static map, so a later unRegisterThemeCallback with the same id
 * can find and detach the exact observer that was added.
 */
package com.tencent.news.replugin;

import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.theme.IThemeService;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utilshelper.ThemeSettingUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class PluginThemeService implements IThemeService {

    /**
     * Static and concurrent, so the id-to-observer table is shared by every instance and callers
     * on any thread; it holds one observer per id at most.
     */
    private static ConcurrentHashMap<Integer, ThemeSettingsHelper.ThemeObserver> mCallbackMap;

    static {
        mCallbackMap = new ConcurrentHashMap<Integer, ThemeSettingsHelper.ThemeObserver>();
    }

    /**
     * Must run before a plugin looks up "theme_service", since registration happens only here.
     */
    public static void init() {
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginThemeService());
        serviceProvider.register("theme_service");
    }

    @Override
    public void changeTheme() {
        SettingInfo newSettingInfo = SettingObservable.getInstance().getSettingInfo();
        ThemeSettingsHelper themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // Toggle between theme package 1 and theme package 0
        if (newSettingInfo != null && themeSettingsHelper.getThemeMode() == 1) {
            ThemeSettingUtils.changeTheme2(themeSettingsHelper, 0);
        } else {
            ThemeSettingUtils.changeTheme2(themeSettingsHelper, 1);
        }
    }

    @Override
    public int getCurrentThemePackage() {
        return ThemeSettingsHelper.getInstance().getThemeMode();
    }

    @Override
    public String getThemeModeUrl(String initUrl) {
        return ThemeSettingsHelper.getInstance().appendNightModeParam(initUrl);
    }

    @Override
    public boolean isNightTheme() {
        return ThemeSettingsHelper.getInstance().isNightMode();
    }

    @Override
    public void registerThemeCallback(final IThemeCallback callback, int id) {
        if (callback != null) {
            // The wrapper is what ThemeSettingsHelper holds, so removal needs this same object,
            // which is why it is stored in the map.
            ThemeSettingsHelper.ThemeObserver observer = new ThemeSettingsHelper.ThemeObserver() {
                @Override
                public void applyTheme() {
                    callback.applyTheme();
                }
            };
            // An earlier observer under the same id is detached first.
            unRegisterThemeCallback(id);
            mCallbackMap.put(id, observer);
            ThemeSettingsHelper.getInstance().addThemeListener(observer);
        }
    }

    @Override
    public void unRegisterThemeCallback(int id) {
        // An unknown id does nothing, so calling this before any registration is harmless.
        if (mCallbackMap.containsKey(id)) {
            ThemeSettingsHelper.getInstance().removeThemeListener(mCallbackMap.get(id));
            mCallbackMap.remove(id);
        }
    }

    @Override
    public String invoke(String block, HashMap<String, String> para, IRuntimeService.IRuntimeResponse response) {
        // Generic string dispatch is not handled by this service; callers always get null.
        return null;
    }

    @Override
    public boolean stringOnly() {
        return false;
    }
}
