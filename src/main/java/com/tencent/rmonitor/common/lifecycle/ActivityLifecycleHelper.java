package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the app's activity lifecycle to RMonitor's callbacks: listens to RMonitor's application
 * (once it has one), counts started activities to tell the app's switches to the front and back,
 * and keeps the activity in front.
 */
public class ActivityLifecycleHelper {

    private static final String TAG = "RMonitor_Lifecycle";

    private static final CopyOnWriteArrayList<LifecycleCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final Dispatcher dispatcher = new Dispatcher();
    private static volatile Application attached;

    public static void register(LifecycleCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.addIfAbsent(callback);
        attach(BaseInfo.app);
    }

    public static void unregister(LifecycleCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Starts listening to the application's activities; later calls with the same one do nothing.
     */
    public static synchronized void attach(Application application) {
        if (application == null || attached == application) {
            return;
        }
        if (attached != null) {
            attached.unregisterActivityLifecycleCallbacks(dispatcher);
        }
        attached = application;
        application.registerActivityLifecycleCallbacks(dispatcher);
        Logger.INSTANCE.d(TAG, "attach to " + application.getClass().getName());
    }

    public static boolean isForeground() {
        return dispatcher.startedCount > 0;
    }

    private static final class Dispatcher implements Application.ActivityLifecycleCallbacks {

        volatile int startedCount;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (LifecycleCallback callback : callbacks) {
                callback.onCreate(activity);
            }
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            for (LifecycleCallback callback : callbacks) {
                callback.onPostCreate(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            boolean toForeground;
            synchronized (this) {
                startedCount++;
                toForeground = startedCount == 1;
            }
            for (LifecycleCallback callback : callbacks) {
                callback.onStart(activity);
            }
            if (toForeground) {
                for (LifecycleCallback callback : callbacks) {
                    callback.onForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            CurrentActivityHolder.setCurrentActivity(activity);
            for (LifecycleCallback callback : callbacks) {
                callback.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (LifecycleCallback callback : callbacks) {
                callback.onPause(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            boolean toBackground;
            synchronized (this) {
                startedCount = Math.max(0, startedCount - 1);
                toBackground = startedCount == 0;
            }
            for (LifecycleCallback callback : callbacks) {
                callback.onStop(activity);
            }
            if (toBackground) {
                for (LifecycleCallback callback : callbacks) {
                    callback.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (CurrentActivityHolder.getCurrentActivity() == activity) {
                CurrentActivityHolder.setCurrentActivity(null);
            }
            for (LifecycleCallback callback : callbacks) {
                callback.onDestroy(activity);
            }
        }
    }
}
