package com.tencent.rmonitor.base.plugin.monitor;

/**
 * A monitor plugin that knows its plugin name and whether it runs.
 */
public abstract class RMonitorPlugin extends QAPMMonitorPlugin {

    public abstract String getPluginName();

    public abstract boolean isRunning();
}
