package com.tencent.ams.fusion.widget.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener each lifecycle step of an activity: the activity the registering context is
 * (or, for any other context, every activity of the app). A listener is registered at most once;
 * unregister stops its callbacks.
 */
public final class OnActivityLifecycleChanged {

    /** The lifecycle steps reported; callers compare PAUSED (3) and RESUMED (4). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityLifecycle {
        int CREATED = 1;
        int STARTED = 2;
        int PAUSED = 3;
        int RESUMED = 4;
        int STOPPED = 5;
        int DESTROYED = 6;
    }

    public interface OnLifecycleChangedListener {
        void onChanged(@ActivityLifecycle int status);
    }

    private static final Map<OnLifecycleChangedListener, Registration> REGISTRATIONS = new HashMap<>();

    private OnActivityLifecycleChanged() {
    }

    public static void register(Context context, OnLifecycleChangedListener listener) {
        if (context == null || listener == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            return;
        }
        synchronized (REGISTRATIONS) {
            if (REGISTRATIONS.containsKey(listener)) {
                return;
            }
            Activity target = context instanceof Activity ? (Activity) context : null;
            Registration registration = new Registration((Application) appContext, target, listener);
            REGISTRATIONS.put(listener, registration);
            registration.application.registerActivityLifecycleCallbacks(registration);
        }
    }

    public static void unregister(OnLifecycleChangedListener listener) {
        Registration registration;
        synchronized (REGISTRATIONS) {
            registration = REGISTRATIONS.remove(listener);
        }
        if (registration != null) {
            registration.application.unregisterActivityLifecycleCallbacks(registration);
        }
    }

    private static final class Registration implements Application.ActivityLifecycleCallbacks {
        final Application application;
        final Activity target;
        final OnLifecycleChangedListener listener;

        Registration(Application application, Activity target, OnLifecycleChangedListener listener) {
            this.application = application;
            this.target = target;
            this.listener = listener;
        }

        private void notify(Activity activity, @ActivityLifecycle int status) {
            if (target == null || target == activity) {
                listener.onChanged(status);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            notify(activity, ActivityLifecycle.CREATED);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            notify(activity, ActivityLifecycle.STARTED);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            notify(activity, ActivityLifecycle.RESUMED);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            notify(activity, ActivityLifecycle.PAUSED);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            notify(activity, ActivityLifecycle.STOPPED);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            notify(activity, ActivityLifecycle.DESTROYED);
        }
    }
}
