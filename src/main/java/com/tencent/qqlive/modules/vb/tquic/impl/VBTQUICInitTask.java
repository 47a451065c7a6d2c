/*
 * Checks the config, installs its implementations into the static holders, then loads the native
 * "tquic" library. A missing config implementation falls back to VBTQUICDefaultConfig, while log,
 * tab and executors are passed on as given.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.news.perf.so.ShareLibLoader;

public class VBTQUICInitTask {
    public static void init(VBTQUICInitConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("TQUIC init config is null");
        }
        if (config.getExecutorsImpl() == null) {
            throw new IllegalArgumentException("TQUIC executorsImpl is null");
        }
        // 未设置时使用默认配置实现
        IVBTQUICConfig configImpl = config.getConfigImpl();
        if (configImpl == null) {
            configImpl = new VBTQUICDefaultConfig();
        }
        // The holders are set before the library load, so they keep these values even if loading
        // throws.
        VBQUICLog.setLogImpl(config.getLogImpl());
        VBTQuicTab.setTabImpl(config.getTab());
        VBTQUICConfig.setConfigImpl(configImpl);
        VBQUICExecutors.setExecutorsImpl(config.getExecutorsImpl());
        initLibrary(config.getLibLoader());
    }

    private static void initLibrary(ILibLoader libLoader) {
        // 可以自行导入
        if (libLoader != null) {
            libLoader.loadLibrary("tquic");
        } else {
            // 默认采用News的Lib Loader机制
            ShareLibLoader.loadLibrary("tquic");
        }
    }
}
