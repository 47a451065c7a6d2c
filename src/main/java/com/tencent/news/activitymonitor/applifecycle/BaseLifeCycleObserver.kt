/*
 * Subclasses implement the AppStateListener callbacks; this base class only routes the annotated
 * lifecycle events to them once it is added as an observer on a Lifecycle.
 */
package com.tencent.news.activitymonitor.applifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 生命周期监听，在 ON_RESUME / ON_PAUSE 时分发前后台回调
 */
abstract class BaseLifeCycleObserver : LifecycleObserver, AppStateListener {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun foreground() {
        onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun background() {
        onBackground()
    }
}
