package com.tencent.rmonitor.pagelaunch;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for RMonitor's page launch timer (it hooks the activity launch path); no launch is timed: start and stop only record whether it runs.
 */
public class PageLaunchPlugin extends QAPMMonitorPlugin {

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
