package com.tencent.bugly.traffic;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for Bugly's network traffic monitor (a device probe of the traffic counters); no traffic is sampled: start and stop only record whether it runs.
 */
public class TrafficPlugin extends QAPMMonitorPlugin {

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
