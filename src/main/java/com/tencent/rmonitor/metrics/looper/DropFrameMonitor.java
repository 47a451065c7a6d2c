package com.tencent.rmonitor.metrics.looper;

import android.os.Build;
import android.os.Handler;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.common.logger.Logger;

/**
 * RMonitor's dropped-frame metric: while it runs (Android 8 and later), counts the frames drawn and
 * those that took longer than a frame (16 ms) from the windows' frame metrics.
 */
public class DropFrameMonitor extends QAPMMonitorPlugin {

    public static final long FRAME_NANOS = 16_666_667L;

    private FrameMetricsWatcher watcher;
    private volatile long frameCount;
    private volatile long droppedFrameCount;

    @Override
    public synchronized void start() {
        if (watcher != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        watcher = new FrameMetricsWatcher(new FrameMetricsWatcher.FrameMetricsCallback() {
            @Override
            public void onFrameMetrics(FrameMetricsSnapshot frameMetrics) {
                if (frameMetrics.isValid()) {
                    frameCount++;
                    if (frameMetrics.totalDuration > FRAME_NANOS) {
                        droppedFrameCount++;
                    }
                }
            }
        }, new Handler(ThreadManager.getMonitorThreadLooper()));
        watcher.start();
    }

    @Override
    public synchronized void stop() {
        if (watcher == null) {
            return;
        }
        watcher.stop();
        watcher = null;
        Logger.INSTANCE.i("RMonitor_DropFrame", "frames " + frameCount + ", dropped " + droppedFrameCount);
    }

    public long getFrameCount() {
        return frameCount;
    }

    public long getDroppedFrameCount() {
        return droppedFrameCount;
    }
}
