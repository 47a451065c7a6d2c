package com.tencent.rmonitor.base.plugin.monitor;

/**
 * A monitor RMonitor starts and stops by its plugin config.
 */
public abstract class QAPMMonitorPlugin {

    public abstract void start();

    public abstract void stop();
}
