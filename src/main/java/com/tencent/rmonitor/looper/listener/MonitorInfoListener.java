/*
 * Callback that receives each MonitorInfo, possibly null, from a looper monitor.
 */
package com.tencent.rmonitor.looper.listener;

import com.tencent.rmonitor.looper.MonitorInfo;

import org.jetbrains.annotations.Nullable;

public interface MonitorInfoListener {
    void onMonitorInfo(@Nullable MonitorInfo monitorInfo);
}
