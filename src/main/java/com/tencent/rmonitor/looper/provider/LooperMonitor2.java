/*
 * Contract for a looper monitor: set the dump interval and task thresholds, start it with a
 * thread, config and listener, and stop it.
 */
package com.tencent.rmonitor.looper.provider;

import com.tencent.rmonitor.looper.listener.MonitorInfoListener;

import org.jetbrains.annotations.NotNull;

public interface LooperMonitor2 {
    void setDumpInterval(long dumpIntervalMillis);
    void setIntervals(long fastAppTaskThresholdMillis, long highRefreshAppTaskThresholdMillis);
    boolean start(@NotNull Thread monitorThread, @NotNull MonitorConfig config, @NotNull MonitorInfoListener listener);
    void stop();
}
