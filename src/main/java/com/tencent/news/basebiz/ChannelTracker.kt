/*
 * Holds the process-wide current channel key and passes channel events to registered listeners.
 * updateChannelKey stores the key and notifies every listener. The show and hide notifications go
 * out only while the current alive activity is a MainActivityHost and the stored key is the top
 * channel key.
 */
package com.tencent.news.basebiz

import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activity.MainActivityHost
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object ChannelTracker {

    private val listeners = CopyOnWriteArrayList<ChannelListener>()

    /**
     * Empty until updateChannelKey is first called, so isTopChannelPage returns false before then.
     */
    var channelKey: String = ""
        private set

    fun addListener(listener: ChannelListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ChannelListener) {
        listeners.remove(listener)
    }

    fun isTopChannelPage(activity: Context): Boolean {
        return activity is MainActivityHost && "news_news_top" == channelKey
    }

    fun updateChannelKey(newValue: String) {
        // Stored before notifying, so listeners that read channelKey see the new value.
        channelKey = newValue
        for (listener in ArrayList(listeners)) {
            listener.onChannelChanged(newValue)
        }
    }

    fun notifyChannelShow(key: String) {
        if (!isTopChannelPage(ActivityMonitor.getCurrentAliveActivity())) return
        for (listener in ArrayList(listeners)) {
            listener.onChannelActivity(key)
        }
    }

    fun notifyChannelHide(key: String) {
        if (!isTopChannelPage(ActivityMonitor.getCurrentAliveActivity())) return
        for (listener in ArrayList(listeners)) {
            listener.onChannelActivity(key)
        }
    }
}
