package com.tencent.bugly.traffic;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for Bugly's per-request traffic monitor (it hooks the app's sockets); no request is counted: start and stop only record whether it runs.
 */
public class TrafficDetailPlugin extends QAPMMonitorPlugin {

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
