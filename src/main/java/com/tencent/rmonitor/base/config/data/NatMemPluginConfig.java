package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "native_memory" plugin; by default off until the server's config enables it.
 */
public class NatMemPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "native_memory";

    public NatMemPluginConfig() {
        super(PLUGIN_NAME, false, 0, 0.0f);
    }
}
