/*
 * Tracks, per display view, the surfaces or views registered with it, holding them weakly by hash
 * code and logging how many are still alive against how many were ever registered. createMonitor
 * builds one DisplayViewMonitor per view and numbers it from a shared counter for its kind. Each
 * register posts an immediate check and each unregister posts one 10 seconds later. The check
 * re-posts itself while live entries remain. Entries leave the cache only once their referent has
 * been garbage-collected and pruned.
 */
package com.tencent.news.qnplayer.tvk.wrapper

import android.util.SparseArray
import android.view.SurfaceView
import android.view.View

import androidx.annotation.GuardedBy
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.core.util.set

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.toHexString
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils

import java.lang.ref.WeakReference

/**
 * 监控 TextureView 和 SurfaceView 的创建和销毁，这些方法正常一定是在主线程被调用
 */
internal object TvkDisplayViewTracker {
    /**
     * Shared numbering: each new monitor takes the current value as its index and then increments
     * it, so after reset() numbering restarts at 0.
     */
    var surfaceCount = 0
    var textureCount = 0

    /**
     * 构造一个专属于具体 DisplayView 的 monitor
     */
    fun createMonitor(view: View) : DisplayViewMonitor{
        return DisplayViewMonitor(view).also {
            // Monitors are collected only when AppUtil.isUnitTest3() is true; otherwise monitors
            // stays null.
            if (AppUtil.isUnitTest3()) { if (monitors == null) monitors = mutableListOf(); monitors?.add(it) }
        }
    }

    var monitors: MutableList<DisplayViewMonitor>? = null
        private set

    fun reset() {
        textureCount = 0
        surfaceCount = 0
        monitors?.clear()
    }





    /**
     * 用于监听 SurfaceView 和 TextureView 的个数变化，以及增长过多问题，定位到具体的 View
     */
    class DisplayViewMonitor(
        view: View
    ) : Runnable {

        private val description: String
        private val hashTag: String
        private val viewTypeAndIndex: Pair<String, Int>
        init {
            hashTag = view.hashCode().toHexString()
            // Example: for a SurfaceView when surfaceCount is 2, this yields ("SURFACE", 2),
            // surfaceCount becomes 3, and description becomes SURFACE_<hex hash> (2).
            viewTypeAndIndex = if (view is SurfaceView) {
                ("SURFACE" to surfaceCount).also { surfaceCount += 1 }
            } else {
                ("TEXTURE" to textureCount).also { textureCount += 1 }
            }
            description = "${viewTypeAndIndex.first}_${hashTag} (${viewTypeAndIndex.second})"
        }

        /**
         * Counts run() calls over the monitor's whole life and is never reset, so every scheduling
         * chain shares the same limit.
         */
        private var checkCount = 0
        @GuardedBy("displayViewCacheLock")
        private val viewRefs = SparseArray<WeakReference<Any>>()

        /**
         * Counts distinct hash keys added to the cache and is never decremented, so it can exceed
         * the live cache size.
         */
        private var registeredCount = 0
        private val lock = Any()

        fun finalize() {
            val (builder, cacheSize) = describeViews()
            LogUtils.i(TAG, "$description : [finalize] $cacheSize/$registeredCount $builder")
        }

        @WorkerThread
        override fun run() {
            checkCount += 1

            val (builder, cacheSize) = describeViews()
            // The check re-posts itself 10 seconds later after runs 1, 2 and 3 if entries remain,
            // so a fourth run can happen but it posts nothing further.
            if (checkCount <= 3 && cacheSize > 0) {
                SchedulerDispatch.postMainDelayed(this@DisplayViewMonitor, 10000)
            }

            LogUtils.i(TAG, "$description : [check $checkCount] $cacheSize/$registeredCount $builder")
        }


        @UiThread
        fun registerView(view: Any?) {
            if (view == null) return
            val hashcode = view.hashCode()

            val cacheSize = synchronized(lock) {
                // Re-registering an existing hash leaves registeredCount unchanged, but the stored
                // reference is replaced.
                val contains = viewRefs.indexOfKey(hashcode) >= 0
                if (!contains) { registeredCount += 1 }
                removeRecycled()
                viewRefs[hashcode] = WeakReference(view)
                viewRefs.size()
            }
            LogUtils.i(TAG, "$description : [create] ${hashcode.toHexString()} " +
                    "($cacheSize/$registeredCount)")
            SchedulerDispatch.postEntry(this@DisplayViewMonitor)
        }

        @UiThread
        fun unregisterView(view: Any?, isSuccess: Boolean) {
            if (view == null) return
            val hashcode = view.hashCode()
            val cacheSize = synchronized(lock) {
                // Unregistering does not remove the entry; it stays counted until its referent is
                // collected and pruned here or by a later check.
                removeRecycled(); viewRefs.size()
            }
            LogUtils.i(TAG, "$description : [destroy] ${hashcode.toHexString()} " +
                    "($cacheSize/$registeredCount), release = $isSuccess")
            // The delayed check lets the log show whether the destroyed object has been collected
            // by then.
            SchedulerDispatch.postMainDelayed(this@DisplayViewMonitor, interval = 10000)
        }

        /**
         * Prunes collected entries and returns their remaining keys as space-separated hex,
         * together with the cache size.
         */
        private fun describeViews(): Pair<StringBuilder, Int> {
            val builder = StringBuilder("")
            val cacheSize = synchronized(lock) {
                removeRecycled()
                val viewsCount = viewRefs.size()
                repeat(viewsCount) { i ->
                    val hashcode = viewRefs.keyAt(i)
                    val ref = viewRefs.valueAt(i)
                    builder.append("${hashcode.toHexString()} ")
                }
                viewRefs.size()
            }
            return builder to cacheSize
        }

        private fun removeRecycled() {
            // Keys are gathered first and removed afterwards, because removing while iterating by
            // position would shift the indexes and skip entries.
            val removeKeys = ArrayList<Int>()
            repeat(viewRefs.size()) { i ->
                val hashcode = viewRefs.keyAt(i)
                val view = viewRefs.valueAt(i).get()
                if (view == null) {
                    removeKeys.add(hashcode)
                }
            }
            removeKeys.forEach { key ->
                LogUtils.i(TAG, "${description} : [recycled] ${key.toHexString()}")
                viewRefs.remove(key)
            }
        }

    }

    private const val TAG = "TvkDisplayViewMonitor"

}
