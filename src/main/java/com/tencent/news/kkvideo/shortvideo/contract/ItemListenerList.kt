/*
 * Fans item-change events out to registered listeners in the order they were added. Null
 * registrations are ignored, and duplicates are kept, so each copy receives every event.
 * removeListener drops one occurrence per call.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import com.tencent.news.model.pojo.Item

class ItemListenerList : ItemListenerRegistry {
    private val listeners: MutableList<ItemListener> = ArrayList()

    override fun addListener(listener: ItemListener?) {
        if (listener == null) return
        listeners.add(listener)
    }

    override fun removeListener(listener: ItemListener?) {
        listeners.remove(listener)
    }

    override fun onItemChanged(item: Item) {
        for (listener in listeners) {
            listener.onItemChanged(item)
        }
    }
}
