package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "looper_stack" plugin; by default off until the server's config enables it; a main-thread message of 200 ms or more counts as a lag.
 */
public class LooperStackPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "looper_stack";

    public LooperStackPluginConfig() {
        super(PLUGIN_NAME, false, 200, 0.1f);
    }
}
