package com.tencent.bugly.network;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for Bugly's network quality monitor (it hooks the app's connections); no connection is measured: start and stop only record whether it runs.
 */
public class NetQualityMonitor extends QAPMMonitorPlugin {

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
