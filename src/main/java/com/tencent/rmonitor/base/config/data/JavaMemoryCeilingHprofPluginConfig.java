package com.tencent.rmonitor.base.config.data;

/**
 * The config of RMonitor's "java_memory_ceiling_hprof" plugin; by default off until the server's config enables it; a Java heap at 90 per cent of its limit counts as near the ceiling.
 */
public class JavaMemoryCeilingHprofPluginConfig extends PluginConfig {

    public static final String PLUGIN_NAME = "java_memory_ceiling_hprof";

    public JavaMemoryCeilingHprofPluginConfig() {
        super(PLUGIN_NAME, false, 90, 0.1f);
    }
}
