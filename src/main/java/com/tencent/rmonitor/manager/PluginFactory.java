package com.tencent.rmonitor.manager;

import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Makes the monitor of a plugin config; null for a plugin it does not know.
 */
public interface PluginFactory {

    QAPMMonitorPlugin createPlugin(PluginConfig pluginConfig);
}
