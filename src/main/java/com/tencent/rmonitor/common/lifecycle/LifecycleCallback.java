package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

/**
 * Hears the app's activities go through their lifecycle, and the app go to the front and back.
 */
public interface LifecycleCallback {

    void onCreate(Activity activity);

    void onPostCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onForeground();

    void onBackground();
}
