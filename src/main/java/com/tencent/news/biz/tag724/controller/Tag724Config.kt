/*
 * Holds the Tag724 polling interval and request timeout, both set once from remote config when the
 * object first loads. It also filters a fetched list down to items newer than a reference item,
 * and registers each kept item with Tag724ScrollHelper so later binds can animate it.
 */
package com.tencent.news.biz.tag724.controller

import com.tencent.news.extension.toLongOrZero
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.RemoteConfigValues

object Tag724Config {
    @JvmField
    var timeoutMs = 0

    @JvmField
    var intervalMs = 0

    @JvmStatic
    fun getTimeoutMs(): Int {
        return timeoutMs
    }

    @JvmStatic
    fun getIntervalMs(): Int {
        return intervalMs
    }

    // Keeps only items newer than newestItem and marks them for the refresh animation
    @JvmStatic
    fun filterItemsNewerThan(newestItem: Item?, items: List<Item>?): List<Item>? {
        // A null reference or a null list yields null rather than an empty list.
        if (newestItem == null || items == null) {
            return null
        }
        val filteredItems: MutableList<Item> = ArrayList<Item>()
        for (i in items) {
            if (i.getTimestamp().toLongOrZero() > newestItem.getTimestamp().toLongOrZero()) {
                filteredItems.add(i)
            }
        }
        for (item in filteredItems) {
            Tag724ScrollHelper.addAnimItem(item)
        }
        return filteredItems
    }

    init {
        // The remote value is in seconds, so 30 becomes 30000 ms.
        intervalMs = RemoteConfigValues.get724TagPollingPeriod() * 1000
        timeoutMs = 20 * 1000
    }
}
