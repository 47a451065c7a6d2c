package com.tencent.rmonitor.memory.ceil;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for RMonitor's Java heap ceiling monitor, which dumps and analyses the heap (an hprof engine); no heap is dumped: start and stop only record whether it runs.
 */
public class MemoryCeilingMonitor extends QAPMMonitorPlugin {

    private static final MemoryCeilingMonitor instance = new MemoryCeilingMonitor();

    public static MemoryCeilingMonitor getInstance() {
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
