/*
 * Computes, once at class load, the mode, version and edition strings that XlogWrapper places at
 * the start of every log tag.
 */
package com.tencent.news.mars;

import com.tencent.news.shell.ShellConfig;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.LogDirs;
import com.tencent.news.utils.platform.DeviceInfo2;

public class LogConfig {

    public static final String EDITION;
    public static final String VERSION;

    public static final boolean IS_PREVIEW;
    public static final boolean IS_LITE;
    public static final String MODE;

    static {
        EDITION = AppUtil.isDebugMode() ? "debugEdition" : "releaseEdition";
        // For example, SDK version 30 and startup channel abc give 30_android_abc.
        VERSION = DeviceInfo2.getSdkVersion() + "_android_" + AppEnv.getStartupChannel();
        IS_PREVIEW = AppUtil.isOfflineMode();
        IS_LITE = "2".equals(ShellConfig.lite_state);
        // Must come after IS_PREVIEW and IS_LITE are assigned, because getMode reads them; preview
        // takes precedence over lite when both are true.
        MODE = getMode();

        // 读取旧日志目录路径，结果未使用
        String oldOnlinePath = LogDirs.onlinePath;
        String oldGol4golPath = LogDirs.gol4golPath;
    }

    /**
     * 根据不同包区分模式
     * N：正常的新闻版
     * P：新闻版预览包
     * H：新闻版轻版
     */
    public static String getMode() {
        return IS_PREVIEW ? "P" : (IS_LITE ? "H" : "N");
    }
}
