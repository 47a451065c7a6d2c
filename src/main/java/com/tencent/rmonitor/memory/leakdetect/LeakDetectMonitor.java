package com.tencent.rmonitor.memory.leakdetect;

import android.os.Handler;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.rmonitor.common.logger.Logger;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches objects that should be gone (destroyed activities and fragments): holds each weakly and,
 * a while later and after a garbage collection, tells the listeners of each one still reachable.
 */
public class LeakDetectMonitor {

    private static final String TAG = "RMonitor_MemoryLeak";

    public static final long DEFAULT_CHECK_DELAY_MS = 5000L;

    public interface LeakListener {
        void onLeakSuspected(Object leaked, String extra);
    }

    private static final class KeyedReference extends WeakReference<Object> {
        final String key;
        final String extra;
        final String className;

        KeyedReference(Object referent, String key, String extra, ReferenceQueue<Object> queue) {
            super(referent, queue);
            this.key = key;
            this.extra = extra;
            this.className = referent.getClass().getName();
        }
    }

    private final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    private final Map<String, KeyedReference> watched = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<LeakListener> listeners = new CopyOnWriteArrayList<>();
    private volatile long checkDelayMs = DEFAULT_CHECK_DELAY_MS;

    public void addListener(LeakListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(LeakListener listener) {
        listeners.remove(listener);
    }

    public void setCheckDelayMs(long delayMs) {
        checkDelayMs = delayMs;
    }

    public void watch(Object object, String extra) {
        if (object == null) {
            return;
        }
        removeCollected();
        final String key = UUID.randomUUID().toString();
        watched.put(key, new KeyedReference(object, key, extra == null ? "" : extra, queue));
        new Handler(ThreadManager.getMonitorThreadLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                check(key);
            }
        }, checkDelayMs);
    }

    public int getWatchedCount() {
        removeCollected();
        return watched.size();
    }

    private void check(String key) {
        removeCollected();
        if (!watched.containsKey(key)) {
            return;
        }
        Runtime.getRuntime().gc();
        System.runFinalization();
        removeCollected();
        KeyedReference reference = watched.remove(key);
        Object leaked = reference == null ? null : reference.get();
        if (leaked == null) {
            return;
        }
        Logger.INSTANCE.w(TAG, "leak suspected: " + reference.className);
        for (LeakListener listener : listeners) {
            listener.onLeakSuspected(leaked, reference.extra);
        }
    }

    private void removeCollected() {
        KeyedReference reference;
        while ((reference = (KeyedReference) queue.poll()) != null) {
            watched.remove(reference.key);
        }
    }
}
