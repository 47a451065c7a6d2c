/*
 * Tracks preload entries per activity. setPendingEntry parks one entry, the next created activity
 * claims it, and destroying that activity cancels and drops it. Lookups by task id scan the bound
 * entries and return the first match. The lifecycle hooks are registered only if the pre-request
 * experiment is on when the object initialises.
 */
package com.tencent.news.preloader.proxy2

import android.app.Activity
import android.os.Bundle
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.basebiz.BasePageDataHolder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import java.util.concurrent.ConcurrentHashMap

object PageHolderRegistry {
    private val activityEntries: MutableMap<Activity, PreloadEntry> = ConcurrentHashMap()
    private var pendingEntry: PreloadEntry? = null

    init {
        if (ClientExpHelper.isPreRequestEnabled()) {
            AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(object :
                ActivityLifecycleForwarder() {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    handleActivityCreated(activity)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    handleActivityDestroyed(activity)
                }
            })
        }
    }

    private fun handleActivityCreated(activity: Activity) {
        bindPendingEntry(activity)
    }

    private fun handleActivityDestroyed(activity: Activity) {
        releaseActivityEntry(activity)
    }

    @JvmStatic
    fun getEntryByTaskId(taskId: Int): PreloadEntry? {
        // This is a linear scan over a ConcurrentHashMap; if two activities share a task id, the
        // map does not define which one wins.
        for (entry in activityEntries) {
            if (taskId == entry.value.taskId) {
                return entry.value
            }
        }
        return null
    }

    @JvmStatic
    fun getDataHolderByTaskId(taskId: Int): BasePageDataHolder? {
        for (entry in activityEntries) {
            if (taskId == entry.value.taskId) {
                return entry.value.firstDataHolder
            }
        }
        return null
    }

    @JvmStatic
    fun bindPendingEntry(activity: Activity) {
        // A pending entry binds only once; with none pending, the activity gets no entry.
        pendingEntry?.let {
            activityEntries[activity] = it
            pendingEntry = null
        }
    }

    @JvmStatic
    fun releaseActivityEntry(activity: Activity) {
        // Cancelling the entry stops its loaders' pending call handlers before the mapping is
        // removed.
        if (activityEntries.containsKey(activity)) {
            activityEntries[activity]?.cancel()
            activityEntries.remove(activity)
        }
    }

    @JvmStatic
    fun setPendingEntry(entry: PreloadEntry) {
        pendingEntry = entry
    }
}
