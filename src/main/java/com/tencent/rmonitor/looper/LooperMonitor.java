package com.tencent.rmonitor.looper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.common.logger.Logger;

/**
 * RMonitor's main-thread lag monitor: while it runs, the monitor thread sends the main thread a
 * probe each interval; a probe answered later than the "looper_stack" threshold (200 ms by
 * default) is a lag, logged with the main thread's stack at the time it was noticed.
 */
public class LooperMonitor extends QAPMMonitorPlugin {

    public static final long PROBE_INTERVAL_MS = 1000L;
    public static final long DEFAULT_THRESHOLD_MS = 200L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler monitorHandler;
    private volatile boolean running;
    private volatile long probeSentAt;
    private volatile boolean probeAnswered = true;
    private volatile int lagCount;
    private volatile boolean lagReported;

    private final Runnable lagCheck = new Runnable() {
        @Override
        public void run() {
            if (running) {
                reportLag(SystemClock.uptimeMillis());
            }
        }
    };

    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            probeAnswered = true;
        }
    };

    private final Runnable probe = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            reportLag(now);
            if (probeAnswered) {
                probeAnswered = false;
                lagReported = false;
                probeSentAt = now;
                mainHandler.post(answer);
                monitorHandler.postDelayed(lagCheck, threshold());
            }
            monitorHandler.postDelayed(this, PROBE_INTERVAL_MS);
        }
    };

    private void reportLag(long now) {
        if (!probeAnswered && !lagReported && now - probeSentAt >= threshold()) {
            lagReported = true;
            lagCount++;
            StringBuilder stack = new StringBuilder();
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                stack.append("\n\tat ").append(element);
            }
            Logger.INSTANCE.w("RMonitor_looper", "main thread lag " + (now - probeSentAt) + " ms" + stack);
        }
    }

    private long threshold() {
        PluginConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig("looper_stack");
        return config != null && config.threshold > 0 ? config.threshold : DEFAULT_THRESHOLD_MS;
    }

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        probeAnswered = true;
        if (monitorHandler == null) {
            monitorHandler = new Handler(ThreadManager.getMonitorThreadLooper());
        }
        monitorHandler.post(probe);
    }

    @Override
    public synchronized void stop() {
        running = false;
        if (monitorHandler != null) {
            monitorHandler.removeCallbacks(probe);
            monitorHandler.removeCallbacks(lagCheck);
        }
    }

    public int getLagCount() {
        return lagCount;
    }
}
