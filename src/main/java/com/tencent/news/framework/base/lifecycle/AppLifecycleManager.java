package com.tencent.news.framework.base.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.applifecycle.AppForegroundLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app goes to the foreground and to the background, as
 * {@link AppForegroundLifecycle} (started by the boot tasks) reports it; the activity stack is
 * {@link ActivityMonitor}'s (registered by the boot tasks).
 */
public final class AppLifecycleManager {

    public interface LifecycleListener {
        void onForeground();

        void onBackground();
    }

    private static final AppLifecycleManager instance = new AppLifecycleManager();

    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private boolean registered;

    private AppLifecycleManager() {
    }

    public static AppLifecycleManager getInstance() {
        return instance;
    }

    public synchronized void register(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        AppForegroundLifecycle.getInstance().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                for (LifecycleListener listener : listeners) {
                    listener.onForeground();
                }
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                for (LifecycleListener listener : listeners) {
                    listener.onBackground();
                }
            }
        });
    }

    public void addListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Activity getActivityFromTop(int index) {
        return ActivityMonitor.getActivityFromTop(index);
    }

    public void finishAllActivities() {
        ActivityMonitor.finishAll();
    }
}
