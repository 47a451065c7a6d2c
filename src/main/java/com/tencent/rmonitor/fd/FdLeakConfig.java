package com.tencent.rmonitor.fd;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.meta.BaseInfo;

import java.io.File;

/**
 * Settings of the fd leak monitor: how many open fds count as a leak (from the "fd_leak" plugin
 * config), which extra dumps are taken, and where dumps are written.
 */
public class FdLeakConfig {

    public static final int DEFAULT_THRESHOLD = 800;

    private static volatile boolean dump3Enabled;
    private static volatile boolean dump4Enabled;
    private static volatile File dumpDir;

    public static int getThreshold() {
        PluginConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig("fd_leak");
        return config != null && config.threshold > 0 ? config.threshold : DEFAULT_THRESHOLD;
    }

    public static boolean isDump3Enabled() {
        return dump3Enabled;
    }

    public static void setDump3Enabled(boolean enabled) {
        dump3Enabled = enabled;
    }

    public static boolean isDump4Enabled() {
        return dump4Enabled;
    }

    public static void setDump4Enabled(boolean enabled) {
        dump4Enabled = enabled;
    }

    public static void setDumpDir(File dir) {
        dumpDir = dir;
    }

    /**
     * The folder dumps go to: the one set, else "rmonitor_fd" in the app's cache folder; null
     * before RMonitor has its application.
     */
    public static File getDumpDir() {
        File dir = dumpDir;
        if (dir != null) {
            return dir;
        }
        return BaseInfo.app == null ? null : new File(BaseInfo.app.getCacheDir(), "rmonitor_fd");
    }
}
