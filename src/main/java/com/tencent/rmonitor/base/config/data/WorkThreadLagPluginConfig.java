package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "work_thread_lag" plugin; by default off until the server's config enables it; a worker-thread task of 3 s or more counts as a lag.
 */
public class WorkThreadLagPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "work_thread_lag";

    public WorkThreadLagPluginConfig() {
        super(PLUGIN_NAME, false, 3000, 0.1f);
    }
}
