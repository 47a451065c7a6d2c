/*
 * Removes installed plugins that carry native libraries; the callers pass in the CPU ABI recorded
 * on an earlier run. uninstallNativeSoPlugins walks RePlugin's installed plugin list and hands
 * each plugin that has native code to uninstallPlugin, which asks RePlugin to uninstall it. Each
 * method first asks PatchRedirectCenter for a redirector and, when one is registered, passes the
 * call to it and skips its own body.
 */
package com.tencent.news.bugfix;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;
import java.util.List;

public class AppArchUtil {
    /**
     * Uninstalls only when both arguments are non-empty, and lastCpuAbi is used for nothing else.
     * It returns pluginName whether or not an uninstall happened, and "" if RePlugin throws, so
     * one failing plugin does not stop the caller's loop.
     */
    public static String uninstallPlugin(String lastCpuAbi, String pluginName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32671, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, lastCpuAbi, pluginName);
        }
        try {
            if (!StringUtil.isEmpty(lastCpuAbi) && !StringUtil.isEmpty(pluginName)) {
                LogFacade.warnMessage("AppArchUtil", "uninstall" + pluginName);
                RePlugin.uninstall(pluginName);
            }
            return pluginName;
        } catch (Exception e) {
            LogFacade.errorWithThrowable("AppArchUtil", "deletePluginsContainsNativeSo", e);
            return "";
        }
    }

    // Uninstalls every installed plugin whose native library directory is not empty.
    public static void uninstallNativeSoPlugins(String lastCpuAbi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32671, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, lastCpuAbi);
            return;
        }
        List<PluginInfo> infoList = RePlugin.getPluginInfoList();
        LogFacade.error("AppArchUtil", "may deleted, all install plugins: " + infoList);
        if (!CollectionUtils.isEmpty(infoList)) {
            for (PluginInfo info : infoList) {
                File nativeLibsDir = info.getNativeLibsDir();
                // A plugin whose directory is missing, is not a directory or has no entries has no
                // native code and is kept.
                if (nativeLibsDir != null && nativeLibsDir.isDirectory() && !CollectionUtils.isEmptyArray(nativeLibsDir.list())) {
                    uninstallPlugin(lastCpuAbi, info.getName());
                }
            }
        }
    }
}
