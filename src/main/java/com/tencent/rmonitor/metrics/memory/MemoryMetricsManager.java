package com.tencent.rmonitor.metrics.memory;

import android.os.Debug;
import android.os.Handler;

import com.tencent.bugly.common.thread.ThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Samples the process's memory (Java heap in use and PSS, in KB) once a minute on the monitor
 * thread and gives their quantiles over the last day of samples.
 */
public class MemoryMetricsManager {

    public static final long SAMPLE_INTERVAL_MS = 60_000L;
    public static final int MAX_SAMPLES = 24 * 60;

    private static final MemoryMetricsManager instance = new MemoryMetricsManager();

    private final List<Long> javaHeapKb = new ArrayList<>();
    private final List<Long> pssKb = new ArrayList<>();
    private volatile boolean started;
    private Handler handler;

    public static MemoryMetricsManager getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        handler = new Handler(ThreadManager.getMonitorThreadLooper());
        handler.post(sampler);
    }

    public synchronized void stop() {
        started = false;
        if (handler != null) {
            handler.removeCallbacks(sampler);
        }
    }

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            Runtime runtime = Runtime.getRuntime();
            add(javaHeapKb, (runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            add(pssKb, Debug.getPss());
            Handler h = handler;
            if (started && h != null) {
                h.postDelayed(this, SAMPLE_INTERVAL_MS);
            }
        }
    };

    private void add(List<Long> samples, long value) {
        synchronized (samples) {
            if (samples.size() >= MAX_SAMPLES) {
                samples.remove(0);
            }
            samples.add(value);
        }
    }

    /** The Java heap quantile (0 to 1) in KB; -1 before any sample. */
    public long getJavaHeapQuantile(double quantile) {
        return quantile(javaHeapKb, quantile);
    }

    /** The PSS quantile (0 to 1) in KB; -1 before any sample. */
    public long getPssQuantile(double quantile) {
        return quantile(pssKb, quantile);
    }

    private static long quantile(List<Long> samples, double quantile) {
        List<Long> sorted;
        synchronized (samples) {
            if (samples.isEmpty()) {
                return -1L;
            }
            sorted = new ArrayList<>(samples);
        }
        Collections.sort(sorted);
        int index = (int) Math.min(sorted.size() - 1, Math.max(0, Math.round(quantile * (sorted.size() - 1))));
        return sorted.get(index);
    }
}
