package com.tencent.rmonitor.looper;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for RMonitor's worker-thread lag monitor (it hooks the loopers of the app's worker threads); no worker thread is watched: start and stop only record whether it runs.
 */
public class WorkThreadMonitor extends QAPMMonitorPlugin {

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
