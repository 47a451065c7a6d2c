package com.tencent.bugly.battery.plugins;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for Bugly's battery element metric (a device probe); nothing is sampled: start and stop only record whether it runs.
 */
public class BatteryElementMetricPlugin extends QAPMMonitorPlugin {

    private volatile boolean running;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
