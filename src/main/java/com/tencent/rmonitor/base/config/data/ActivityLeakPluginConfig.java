package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "activity_leak" plugin; by default off until the server's config enables it.
 */
public class ActivityLeakPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "activity_leak";

    public ActivityLeakPluginConfig() {
        super(PLUGIN_NAME, false, 0, 0.1f);
    }
}
