/*
 * Adapts the app's activity monitor and lifecycle notifier to the live SDK's ActivityTracker.
 * onCreate registers an internal callback with AppLifecycleNotifier and onDestroy unregisters it.
 * Between those calls, each foreground or background switch goes first to the soft-referenced
 * listeners, then to the strongly held ones.
 */
package com.tencent.news.live.common.customservice.lifecyle

import android.app.Activity
import android.content.Context
import com.tencent.falco.base.libapi.activitylife.ActivityTracker
import com.tencent.falco.base.libapi.activitylife.AppStateListener
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ActivityLifecycleDispatcher: ActivityTracker {
    private val softListeners: CopyOnWriteArrayList<SoftReference<AppStateListener>> = CopyOnWriteArrayList()
    /**
     * Holds strong references and accepts nulls and duplicates. Copy-on-write iteration runs over
     * a snapshot, so a listener may add or remove listeners during dispatch.
     */
    private val listeners: CopyOnWriteArrayList<AppStateListener?> = CopyOnWriteArrayList()

    private val appLifecycleCallback = object : com.tencent.news.activitymonitor.applifecycle.AppStateListener {
        override fun onForeground() {
            // A soft reference whose listener has been collected yields null and is skipped.
            for (i in softListeners) {
                val listener: AppStateListener? = i.get()
                listener?.onSwitchForeground()
            }

            for (listener in listeners) {
                listener?.onSwitchForeground()
            }
        }

        override fun onBackground() {
            for (i in softListeners) {
                val listener: AppStateListener? = i.get()
                listener?.onSwitchBackground()
            }

            for (listener in listeners) {
                listener?.onSwitchBackground()
            }
        }
    }

    override fun getCurrentActivity(): Activity? {
        return ActivityMonitor.getCurrentActivity()
    }

    /**
     * Builds a fresh list on each call, wrapping each page activity in a new WeakReference.
     */
    override fun getActivities(): List<WeakReference<Activity>> {
        return ActivityMonitor.getPageActivities()
            .map { WeakReference(it) }
    }

    override fun addListener(listener: AppStateListener?) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AppStateListener?) {
        // remove drops only the first match, so a listener added twice stays registered once.
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    override fun onCreate(context: Context?) {
        AppLifecycleNotifier.addListener(appLifecycleCallback)
    }

    override fun clearEventOutput() {

    }

    override fun onDestroy() {
        AppLifecycleNotifier.removeListener(appLifecycleCallback)
    }
}
