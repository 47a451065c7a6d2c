package com.tencent.rmonitor.memory.leakdetect;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.memory.leakdetect.watcher.CompositeWatcher;

/**
 * RMonitor's activity and fragment leak monitor: while it runs, its watchers hand every destroyed
 * activity and fragment to the leak detector.
 */
public class MemoryLeakMonitor extends QAPMMonitorPlugin {

    private static final MemoryLeakMonitor instance = new MemoryLeakMonitor();

    private final LeakDetectMonitor leakDetectMonitor = new LeakDetectMonitor();
    private final CompositeWatcher watcher = new CompositeWatcher(leakDetectMonitor);
    private volatile boolean running;

    public static MemoryLeakMonitor getInstance() {
        return instance;
    }

    public LeakDetectMonitor getLeakDetectMonitor() {
        return leakDetectMonitor;
    }

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        watcher.startWatch();
    }

    @Override
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        watcher.stopWatch();
    }

    public boolean isRunning() {
        return running;
    }
}
