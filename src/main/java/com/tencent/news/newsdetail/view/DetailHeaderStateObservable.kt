/*
 * Routes state-change messages through a shared registry to the one listener registered for an
 * exact class, and holds each listener weakly. A dispatch does nothing if that class was never
 * registered or its listener was collected.
 */
package com.tencent.news.newsdetail.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class DetailHeaderStateObservable : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The map lives in the companion and is shared by all users, so destroy clears every
        // registration.
        observers.clear()
    }

    @JvmOverloads
    fun dispatchStateChange(clazz: Class<out StateChangeListener>, model: DetailModel, payload: Any? = null) {
        // Lookup uses the exact runtime class, so a superclass key does not match.
        observers.get(clazz)?.get()?.onReceiveStateChangedMsg(model, payload)
    }

    fun register(listener: StateChangeListener) {
        observers.put(listener.javaClass, WeakReference(listener))
    }

    companion object {
        @JvmField
        val instance = DetailHeaderStateObservable()

        // One weakly held listener per listener class.
        @JvmField
        val observers: WeakHashMap<Class<out StateChangeListener>, WeakReference<StateChangeListener>> = WeakHashMap<Class<out StateChangeListener>, WeakReference<StateChangeListener>>()
    }
}
