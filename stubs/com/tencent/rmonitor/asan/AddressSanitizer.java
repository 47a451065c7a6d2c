package com.tencent.rmonitor.asan;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Stand-in for RMonitor's address sanitizer (a native memory checker); its library is not in this build, so nothing is checked: start and stop only record whether it runs.
 */
public class AddressSanitizer extends QAPMMonitorPlugin {

    private static final AddressSanitizer instance = new AddressSanitizer();

    public static AddressSanitizer getInstance() {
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
