/*
 * Computes process-wide logging settings once, when the class loads: an edition label, a platform
 * string, the log directories and a one-letter channel code. The formatter and writers read these
 * static fields directly.
 */
package com.tencent.news.log.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.LogDirs;
import com.tencent.news.utils.platform.DeviceInfo2;

public class LogConfig {
    public static String buildEdition;
    public static String channelCode;
    public static boolean debugBuild;
    public static boolean liteMode;
    public static String logDir;
    public static String logcatDir;
    public static String platformName;

    public static String getChannelCode() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36795, (short) 2);
        // Debug is tested first, so an offline build in lite mode still gets "P"; lite alone gives
        // "H" and neither gives "N".
        return redirectHolder != null ? (String) redirectHolder.redirect((short) 2) : debugBuild ? "P" : liteMode ? "H" : "N";
    }

    static {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36795, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3);
        } else {
            buildEdition = AppUtil.isDebugMode() ? "debugEdition" : "releaseEdition";
            platformName = DeviceInfo2.getSdkVersion() + "_android_" + AppEnv.getStartupChannel();
            debugBuild = AppUtil.isOfflineMode();
            liteMode = "2".equals(ShellConfig.lite_state);
            // This must run after debugBuild and liteMode are set; placed above them, both would
            // still be false and the code would always be "N".
            channelCode = getChannelCode();
            logcatDir = LogDirs.onlinePath;
            logDir = LogDirs.gol4golPath;
        }
    }
}
