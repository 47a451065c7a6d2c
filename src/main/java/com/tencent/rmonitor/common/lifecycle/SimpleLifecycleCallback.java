package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

/**
 * A LifecycleCallback that ignores every event; subclasses take the ones they need.
 */
public class SimpleLifecycleCallback implements LifecycleCallback {

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onPostCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }
}
