/*
 * Process-wide singleton, created lazily through a holder class, whose enabled flag decides
 * whether wrapRunnable returns the task unchanged or wraps it in a TraceRunnable carrying the
 * calling thread's context lists. It starts disabled.
 */
package com.tencent.qqlive.modules.vb.context.impl;

public class TraceManager {

    public TraceManager() {}

    public volatile boolean enabled = false;

    public static class InstanceHolder {
        public static final TraceManager instance = new TraceManager();

        public static TraceManager getInstance() {
            return instance;
        }
    }

    public static TraceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public Runnable wrapRunnable(Runnable runnable) {
        if (!enabled) return runnable;
        return new TraceRunnable(runnable);
    }
}
