package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "fd_leak" plugin; by default off until the server's config enables it; 800 open descriptors count as a leak.
 */
public class FdLeakPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "fd_leak";

    public FdLeakPluginConfig() {
        super(PLUGIN_NAME, false, 800, 0.1f);
    }
}
