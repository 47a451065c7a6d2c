package com.tencent.news.framework.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.news.activitymonitor.ActivityMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app goes to the foreground (its first activity starts) and to the
 * background (its last started activity stops); the activity stack is {@link ActivityMonitor}'s
 * (registered by the boot tasks).
 */
public final class AppLifecycleManager {

    public interface LifecycleListener {
        void onForeground();

        void onBackground();
    }

    private static final AppLifecycleManager instance = new AppLifecycleManager();

    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;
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
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    for (LifecycleListener listener : listeners) {
                        listener.onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    for (LifecycleListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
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
