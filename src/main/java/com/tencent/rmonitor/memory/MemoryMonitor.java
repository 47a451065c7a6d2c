package com.tencent.rmonitor.memory;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.PluginConfig;

/**
 * RMonitor's memory monitor; it runs while the config turns its leak plugin on.
 */
public class MemoryMonitor {

    public static final String LEAK_PLUGIN_NAME = "activity_leak";

    private static final MemoryMonitor instance = new MemoryMonitor();

    public static MemoryMonitor getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        PluginConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig(LEAK_PLUGIN_NAME);
        return config != null && config.enabled;
    }
}
