package com.tencent.news.dlplugin.plugin_interface.theme;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginThemeService serves on the host side.
 */
public interface IThemeService extends IRuntimeService {

    interface IThemeCallback extends IRuntimeResponse {
        void applyTheme();
    }


    void changeTheme();

    int getCurrentThemePackage();

    String getThemeModeUrl(String initUrl);

    boolean isNightTheme();

    void registerThemeCallback(IThemeCallback callback, int id);

    void unRegisterThemeCallback(int id);
}
