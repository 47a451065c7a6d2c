/*
 * Keeps views only while a lifecycle owner lives: add and addAll store views under a lock, and
 * only while the owner's state is at least CREATED. An ON_DESTROY observer empties the list,
 * unregisters itself and drops the owner.
 */
package com.tencent.news.pullrefreshrecyclerview.subitemviewpool

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * View list bound to a lifecycle owner: it is cleared once the owner is destroyed
 * and only accepts new views while the owner is at least CREATED.
 */
class LifecycleArrayList(private var activity: LifecycleOwner?) : ArrayList<View>() {
    /**
     * Shared by the add methods and the destroy callback, so a view cannot be added while the list
     * is being cleared.
     */
    private val lock = Any()

    init {
        // With a null owner no observer is registered and activity stays null, so every add and
        // addAll returns false from the start.
        activity?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                synchronized(lock) {
                    clear()
                    activity?.lifecycle?.removeObserver(this)
                    // After this both add methods always return false, and the list no longer
                    // holds the destroyed owner.
                    activity = null
                }
            }
        })
    }

    override fun add(element: View): Boolean {
        synchronized(lock) {
            activity?.let { activityNotNull ->
                if (activityNotNull.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    return super.add(element)
                }
            }
            // Reached when the owner is null or below CREATED; the view is not stored.
            return false
        }
    }

    override fun addAll(elements: Collection<View>): Boolean {
        synchronized(lock) {
            activity?.let { activityNotNull ->
                if (activityNotNull.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    return super.addAll(elements)
                }
            }
            return false
        }
    }

    override fun contains(element: View): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: View): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: View): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: View): Boolean {
        return super.remove(element)
    }
}
