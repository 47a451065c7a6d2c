package com.tencent.bugly.battery.plugins;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for Bugly's battery element monitor (a device probe of wake locks, alarms, location and sensors); nothing is sampled: start and stop only record whether it runs.
 */
public class BatteryElementPlugin extends QAPMMonitorPlugin {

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
