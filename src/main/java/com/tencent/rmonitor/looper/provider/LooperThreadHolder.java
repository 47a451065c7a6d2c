package com.tencent.rmonitor.looper.provider;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The thread that watches a monitored looper thread for lags, kept per monitored thread.
 */
public class LooperThreadHolder {

    private static final Map<Thread, LooperThreadHolder> holders = new WeakHashMap<>();

    private volatile Thread thread;

    public static synchronized LooperThreadHolder get(Thread monitoredThread) {
        LooperThreadHolder holder = holders.get(monitoredThread);
        if (holder == null) {
            holder = new LooperThreadHolder();
            holders.put(monitoredThread, holder);
        }
        return holder;
    }

    /**
     * The watching thread; null while none watches.
     */
    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }
}
