/*
 * Keeps pre-inflated views per Context, behind the remote async-inflate switch, and hands each one
 * out once. inflate asks an AsyncInflater to build a view, and its result lambda offers that view
 * to the context's ViewCache if fewer than capacity live views are queued under the name.
 * obtainCachedView later polls a view out. When an activity is destroyed, its cache is removed and
 * any cached views implementing HostDestroyListener are notified.
 */
package com.tencent.news.infalter.async

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.extension.hideView
import com.tencent.news.infalter.ViewInflater
import com.tencent.news.infalter.post
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedList

object AsyncLayoutInflaterManager : ActivityLifecycleForwarder() {

    /**[Context,ViewCache]*/
    private val viewCaches = mutableMapOf<WeakReference<Context>, ViewCache>()


    /**
     * Object initialisation runs on first use, so activity destroy callbacks are received from
     * then on.
     */
    init {
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)

        var removeCache: ViewCache? = null
        val iterator = viewCaches.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Only the first matching entry is removed, and its views are notified after the
            // iteration ends.
            if (next.key.get() == activity) {
                iterator.remove()
                removeCache = next.value
                break
            }
        }
        removeCache?.clearAll()
    }

    /**
     * obtain cached view
     */
    fun obtainCachedView(context: Context, name: String): View? {
        // With the switch off this returns null, so inflate2 falls back to a plain inflate.
        if (!RemoteValueConfig.isAsyncInflateEnabled()) return null
        return viewCaches.entries.firstOrNull { it.key.get() == context }?.value?.let {
            val cachedView = it.poll(name)
            // The cached view leaves any parent and is made VISIBLE, whatever state it was cached
            // in.
            cachedView?.hideView()
            cachedView?.visibility = View.VISIBLE
            cachedView
        }
    }

    /**
     * Returns null in every case; the inflated view is reachable only through the cache or the
     * callback.
     */
    fun inflate(context: Context, inflater: ViewInflater, layoutRes: Int = 0, parent: ViewGroup? = null,
                name: String = "$layoutRes", callback: ((View) -> Unit)? = null, capacity: Int = 1): View? {
        if (!RemoteValueConfig.isAsyncInflateEnabled()) return null

        val start = System.currentTimeMillis()
        AsyncInflater(context, inflater).inflate(layoutRes, parent) { cachedView, resId, group ->
            val cache = viewCaches.entries.firstOrNull { it.key.get() == context }?.value ?: ViewCache().also {
                viewCaches[WeakReference(context)] = it
            }
            // When the name already has capacity live views, the new view is discarded and the
            // callback is not invoked.
            if (cache.hasCapacity(name, capacity)) {
                cache.offer2(name, cachedView)
                callback?.invoke(cachedView)
            }
            val msg = resolveName(context, resId, name)
            post { "$msg pre inflated, cost: ${System.currentTimeMillis() - start}" }
        }
        return null
    }

    /**
     * A resId of 0 or less, as with the default layoutRes, has no resource name, so the given name
     * is used instead.
     */
    private fun resolveName(context: Context, resId: Int, name: String): String = if (resId > 0) context.resources.getResourceName(resId) else name

    /**
     * viewCache存储一个View的缓存队列
     */
    private class ViewCache {
        private val lock = Any()
        /**
         * SoftReferences let the GC reclaim idle views under memory pressure; cleared entries are
         * skipped or pruned lazily.
         */
        private val cache: HashMap<String, LinkedList<SoftReference<View>>> = HashMap()

        fun offer2(name: String, view: View?) {
            if (view == null) return
            getQueue(name).offer(SoftReference(view))
        }

        /**
         * 获取View的缓存队列
         */
        private fun getQueue(name: String): LinkedList<SoftReference<View>> = synchronized(lock) {
            cache[name] ?: LinkedList<SoftReference<View>>().also {
                cache[name] = it
            }
        }


        /**
         * 是否还有余量可以添加的缓存view
         * @param name [String] view名
         */
        fun hasCapacity(name: String, capacity: Int): Boolean = countValid(name) < capacity

        /**
         * Counts live references and removes cleared ones in the same pass, so [v1, cleared, v2]
         * becomes [v1, v2] and returns 2.
         */
        private fun countValid(name: String): Int {
            var count = 0
            val iterator = getQueue(name).iterator()
            while (iterator.hasNext()) {
                if (iterator.next().get() != null) count++ else iterator.remove()
            }
            return count
        }

        /**
         * 获取缓存的view
         * @param name [String] view名
         */
        fun poll(name: String): View? = pollValid(getQueue(name))

        /**
         * 递归获取缓存
         * @param queue [LinkedList] 缓存队列
         */
        private tailrec fun pollValid(queue: LinkedList<SoftReference<View>>): View? {
            return if (queue.isEmpty()) {
                null
            } else {
                // A cleared reference is discarded and the next one is tried, so [cleared, v1]
                // yields v1 and empties the queue; tailrec turns this into a loop.
                queue.pop().get() ?: return pollValid(queue)
            }
        }

        fun clearAll() = synchronized(lock) {
            val iterator = cache.keys.iterator()
            while (iterator.hasNext()) {
                // Each still-referenced view that implements HostDestroyListener is notified
                // before cache.clear() drops every queue.
                val iterator1 = getQueue(iterator.next()).iterator()
                while (iterator1.hasNext()) {
                    (iterator1.next().get() as? HostDestroyListener)?.onHostDestroyed()
                }
            }
            cache.clear()
        }
    }
}
