package com.tencent.news.live.common.customservice.lifecyle

import android.app.Activity
import android.content.Context
import com.tencent.falco.base.libapi.activitylife.a_2
import com.tencent.falco.base.libapi.activitylife.b
import com.tencent.news.activitymonitor.f
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Forwards app foreground/background switches to two listener lists; CopyOnWriteArrayList lets
 * listeners be added or removed while a dispatch is iterating.
 */
class ActivityLifecycleDispatcher: a_2 {
    private val softListeners: CopyOnWriteArrayList<SoftReference<b>> = CopyOnWriteArrayList()
    private val listeners: CopyOnWriteArrayList<b?> = CopyOnWriteArrayList()

    private val appLifecycleCallback = object : com.tencent.news.activitymonitor.applifecycle.b {
        override fun onForeground() {
            // Soft references may have been cleared, so get can return null and that listener is
            // skipped; cleared entries stay in the list.
            for (i in softListeners) {
                val listener: b? = i.get()
                listener?.onSwitchForeground()
            }

            for (listener in listeners) {
                listener?.onSwitchForeground()
            }
        }

        override fun onBackground() {
            for (i in softListeners) {
                val listener: b? = i.get()
                listener?.onSwitchBackground()
            }

            for (listener in listeners) {
                listener?.onSwitchBackground()
            }
        }
    }

    override fun ʽ(): Activity {
        return f.ـ()
    }

    override fun ˉי(): List<WeakReference<Activity>> {
        return f.ˈ()
            .map { WeakReference(it) }
    }

    /**
     * Nulls and duplicates are accepted; a duplicate listener is notified once per entry.
     */
    override fun ˋˑ(listener: b?) {
        listeners.add(listener)
    }

    /**
     * remove drops only the first matching entry, so a listener added twice needs two calls.
     */
    override fun ˏـ(listener: b?) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * Registration happens here and must be paired with onDestroy, otherwise the monitor keeps
     * this dispatcher alive.
     */
    override fun onCreate(context: Context?) {
        com.tencent.news.activitymonitor.applifecycle.a_2.ʻ(appLifecycleCallback)
    }

    override fun clearEventOutput() {

    }

    override fun onDestroy() {
        com.tencent.news.activitymonitor.applifecycle.a_2.ʼ(appLifecycleCallback)
    }
}
