package com.tencent.bugly.battery.plugins;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for Bugly's battery use metric (a device probe of the power statistics); nothing is sampled: start and stop only record whether it runs.
 */
public class BatteryMetricPlugin extends QAPMMonitorPlugin {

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
