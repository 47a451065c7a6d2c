/*
 * Keeps at most one widget per class in a hash map, serves lookups and calls optional listeners on
 * each register and unregister. A listener set later does not see earlier registrations.
 */
package com.tencent.news.qnplayer.ui

import java.util.HashMap

class WidgetRegistry : WidgetRegistrar, WidgetProvider {

    private lateinit var widgets: HashMap<Class<*>, Any?>

    private var onWidgetRegistered: ((Class<*>, Any?) -> Unit)? = null

    private var onWidgetUnregistered: ((Class<*>, Any?) -> Unit)? = null

    init {
        widgets = HashMap()
    }

    override fun <T> getWidget(clazz: Class<T>): T? {
        return widgets[clazz] as T?
    }

    override fun registerWidget(clazz: Class<*>, widget: Any?) {
        // Replaces any widget already under clazz without calling the unregister listener; a null
        // widget still occupies the key.
        widgets[clazz] = widget
        onWidgetRegistered?.invoke(clazz, widget)
    }

    override fun unRegisterWidget(clazz: Class<*>): Any? {
        // remove gives null for a missing key and for a key mapped to null alike, and the listener
        // runs in both cases.
        return widgets.remove(clazz).also {
            onWidgetUnregistered?.invoke(clazz, it)
        }
    }

    /**
     * Passing null clears the callback; only one listener is kept.
     */
    fun setOnRegisterListener(listener: ((Class<*>, Any?) -> Unit)?) {
        onWidgetRegistered = listener
    }

    fun setOnUnregisterListener(listener: ((Class<*>, Any?) -> Unit)?) {
        onWidgetUnregistered = listener
    }
}
