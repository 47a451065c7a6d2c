package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "battery_element" plugin; by default off until the server's config enables it.
 */
public class BatteryElementPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "battery_element";

    public BatteryElementPluginConfig() {
        super(PLUGIN_NAME, false, 0, 0.1f);
    }
}
