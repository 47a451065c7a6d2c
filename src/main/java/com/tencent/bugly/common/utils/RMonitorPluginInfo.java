package com.tencent.bugly.common.utils;

/**
 * What RMonitor knows of one plugin: the group it reports under (such as "looper" or "memory"),
 * its name and its number (-1 when it has none).
 */
public class RMonitorPluginInfo {

    public final String group;
    public final String pluginName;
    public final int pluginId;

    public RMonitorPluginInfo(String group, String pluginName, int pluginId) {
        this.group = group;
        this.pluginName = pluginName;
        this.pluginId = pluginId;
    }
}
