package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.config.data.PluginConfig;

/**
 * The config of RMonitor's "net_quality" plugin; by default off until the server's config enables it.
 */
public class NetQualityPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "net_quality";

    public NetQualityPluginConfig() {
        super(PLUGIN_NAME, false, 0, 0.1f);
    }
}
