/*
 * Requests the download of two plugin packages through TNRepluginUtil, passing each package id
 * through PluginPackageResolver.resolvePackage first. The second request is issued directly after
 * the first. The method delegates to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.album.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.so.PluginPackageResolver;

/**
 * 安装视频插件
 */
public class PluginInstaller {

    public static void installPlugins() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9747, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TNRepluginUtil.downloadPlugin(PluginPackageResolver.resolvePackage("com.tencent.qqlive.uploadsdk"));
        TNRepluginUtil.downloadPlugin(PluginPackageResolver.resolvePackage("com.tencent.news.videorecordplugin"));
    }
}
