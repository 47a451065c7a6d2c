/*
 * Fans out play-item selections to a mutable list of callbacks and remembers the last selected
 * item. dispatchItem stores the item and then notifies every non-null listener. onItemChanged
 * takes the same path and ignores the position and the manual flag.
 */
package com.tencent.news.tag.biz.eventip.presenter

import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.eventip.api.EventIpPlayCallbackRegistrar
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback

internal class EventIpDispatcher(
    vararg initialCallbacks: EventIpPlayItemCallback?
) : EventIpPlayCallbackRegistrar, EventIpPlayItemCallback {
    private val listeners = arrayListOf<EventIpPlayItemCallback?>().apply {
        addAll(initialCallbacks)
    }
    private var currentItem: Item? = null

    /**
     * Replays the last dispatched item to the new callback, so a callback registered after a
     * selection still learns the current item.
     */
    override fun register(callback: EventIpPlayItemCallback) {
        listeners += callback
        currentItem?.let(callback::onPlayItemSelected)
    }

    fun dispatchItem(item: Item) {
        currentItem = item
        listeners.filterIsInstance<EventIpPlayItemCallback>().forEach {
            it.onPlayItemSelected(item)
        }
    }

    override fun onPlayItemSelected(item: Item) {
        super<EventIpPlayItemCallback>.onPlayItemSelected(item)
    }

    override fun onItemChanged(position: Int, item: Item, isManually: Boolean) {
        updateItem(position, item, isManually)
    }

    override fun onFinished() = super<EventIpPlayItemCallback>.onFinished()

    fun updateItem(position: Int, item: Item, isManually: Boolean) {
        dispatchItem(item)
    }
}
