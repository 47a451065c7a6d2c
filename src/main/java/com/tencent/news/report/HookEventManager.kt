/*
 * Collects Properties per event name for events accepted by hookFilter, through the shared
 * instance returned by getInstance.
 */
package com.tencent.news.report

import java.util.Properties

class HookEventManager {
    var eventHooks: MutableMap<String, MutableList<Properties>> = hashMapOf()

    var hookFilter: ((event: String) -> Boolean)? = null
    /**
     * @param property null表示hook了一个event
     */
    @Synchronized
    fun addHookEvent(event: String, property: Properties?): Boolean {
        // If no filter is set, or the filter returns false, nothing is stored and the method
        // returns false.
        if (!(hookFilter?.invoke(event) == true)) return false
        val propertylist = eventHooks[event]?: mutableListOf()
        // A null property is stored as a marker whose hook_key is hook_empty_event, so each
        // accepted call adds exactly one entry.
        val property = property?: Properties().apply { setProperty("hook_key", "hook_empty_event") }
        propertylist.add(property)
        eventHooks[event] = propertylist
        return true
    }

    companion object {
        @JvmStatic
        fun getInstance(): HookEventManager {
            return Holder.instance
        }
    }

    object Holder {
        private val extraInstance = HookEventManager()
        val instance = HookEventManager()
    }
}
