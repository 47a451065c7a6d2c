package com.tencent.rmonitor.bigbitmap;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.common.lifecycle.ActivityLifecycleHelper;
import com.tencent.rmonitor.common.lifecycle.SimpleLifecycleCallback;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * RMonitor's big-bitmap monitor: while it runs, each resumed activity's view tree is scanned after
 * its layouts settle, and bitmaps bigger than the screen allows are reported.
 */
public class BigBitmapMonitor extends QAPMMonitorPlugin {

    private static final BigBitmapMonitor instance = new BigBitmapMonitor();

    private final BitmapInfoCollector collector = new BitmapInfoCollector();
    private final BigBitmapReporter reporter = new BigBitmapReporter();
    private final Map<Activity, RootViewDetectListener> listeners = new WeakHashMap<>();
    private volatile boolean running;

    private final SimpleLifecycleCallback lifecycleCallback = new SimpleLifecycleCallback() {
        @Override
        public void onResume(Activity activity) {
            attach(activity);
        }

        @Override
        public void onDestroy(Activity activity) {
            detach(activity);
        }
    };

    public static BigBitmapMonitor getInstance() {
        return instance;
    }

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        ActivityLifecycleHelper.register(lifecycleCallback);
    }

    @Override
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        ActivityLifecycleHelper.unregister(lifecycleCallback);
        for (Activity activity : listeners.keySet().toArray(new Activity[0])) {
            detach(activity);
        }
    }

    private synchronized void attach(Activity activity) {
        if (listeners.containsKey(activity) || activity.getWindow() == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        RootViewDetectListener listener = new RootViewDetectListener(activity.getClass().getName(), root,
                collector, reporter);
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        listeners.put(activity, listener);
    }

    private synchronized void detach(Activity activity) {
        RootViewDetectListener listener = listeners.remove(activity);
        View root = listener == null ? null : listener.rootView.get();
        if (root != null) {
            ViewTreeObserver observer = root.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(listener);
            }
        }
    }
}
