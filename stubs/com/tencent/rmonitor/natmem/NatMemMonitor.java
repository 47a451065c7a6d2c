package com.tencent.rmonitor.natmem;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for RMonitor's native memory monitor (a native hook engine); its library is not in this build, so nothing is hooked: start and stop only record whether it runs.
 */
public class NatMemMonitor extends QAPMMonitorPlugin {

    private static final NatMemMonitor instance = new NatMemMonitor();

    public static NatMemMonitor getInstance() {
        return instance;
    }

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
