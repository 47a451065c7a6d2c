package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "asan" plugin; by default off until the server's config enables it.
 */
public class AsanPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "asan";

    public AsanPluginConfig() {
        super(PLUGIN_NAME, false, 0, 0.0f);
    }
}
