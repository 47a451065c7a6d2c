/*
 * Plugin that starts memory metrics collection once, posting the start through ReporterConfig
 * instead of running it on the calling thread.
 */
package com.tencent.rmonitor.metrics;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.base.reporter.ReporterConfig;
import com.tencent.rmonitor.metrics.memory.MemoryMetricsManager;

/**
 * 本地内存分位数监控
 */
public class MemoryQuantileMonitor extends QAPMMonitorPlugin {

    /**
     * Static, so the guard spans all instances, and stop does not reset it; after the first start,
     * later calls do nothing.
     */
    public static boolean started = false;

    @Override
    public void start() {
        if (!started) {
            started = true;

            ReporterConfig.INSTANCE.post(new Runnable() {
                @Override
                public void run() {
                    MemoryMetricsManager.getInstance().start();
                }
            });
        }
    }

    @Override
    public void stop() {
    }

}
