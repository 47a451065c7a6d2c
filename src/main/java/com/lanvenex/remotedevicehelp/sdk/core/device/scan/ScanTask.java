/*
 * Base for scan tasks: it holds the listener and a volatile running flag that start sets, stop
 * clears and subclass loops poll.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device.scan;

public class ScanTask {
    public ScanListener listener;
    public volatile boolean running = false;

    public ScanTask(ScanListener listener) {
        this.listener = listener;
    }

    public void stop() {
        running = false;
    }

    public void start() {
        running = true;
    }
}
