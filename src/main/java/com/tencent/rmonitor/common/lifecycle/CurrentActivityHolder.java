package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front (the one last resumed), held weakly.
 */
public class CurrentActivityHolder {

    private static volatile WeakReference<Activity> current = new WeakReference<>(null);

    public static Activity getCurrentActivity() {
        return current.get();
    }

    static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
