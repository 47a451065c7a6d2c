package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "traffic_detail" plugin; by default off until the server's config enables it.
 */
public class TrafficDetailPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "traffic_detail";

    public TrafficDetailPluginConfig() {
        super(PLUGIN_NAME, false, 0, 0.1f);
    }
}
