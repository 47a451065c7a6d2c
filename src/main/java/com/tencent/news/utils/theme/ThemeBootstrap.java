/*
 * Builds the skin resource providers and starts the skin system with the saved theme name. Unless
 * PatchRedirectCenter returns a redirector, initTheme creates a night-theme provider through
 * createThemeConfig and passes it, together with host and plugin providers, to
 * SkinHelper.initSkin.
 */
package com.tencent.news.utils.theme;

import android.app.Application;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;

/**
 * 初始化主题相关项
 */
public class ThemeBootstrap {
    /**
     * 主题配置提供器
     */
    public static NightThemeResources createThemeConfig(Application context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37097, (short) 3);
        // A ThemeColorOverride is built when RemoteValues.isGlobalUiTlinkNew() is true, and a
        // plain NightThemeResources otherwise.
        return iPatchRedirector != null ? (NightThemeResources) iPatchRedirector.redirect((short) 3, context) : RemoteValues.isGlobalUiTlinkNew() ? new ThemeColorOverride(context) : new NightThemeResources(context);
    }

    public static void initTheme(Application context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37097, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, context);
            return;
        }
        context.getApplicationContext();
        SkinHelper.initSkin(context, ThemeSettingsHelper.getInstance().getThemeName(), createThemeConfig(context), new HostThemeResources(context), new PluginThemeResources(context));
    }
}
