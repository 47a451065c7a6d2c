package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.ResHubItem
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the resources a client has handed to the app, by id; a newer load replaces the entry.
 */
class ResRefreshManager {

    private val items = ConcurrentHashMap<String, ResHubItem>()

    fun track(item: ResHubItem?) {
        item ?: return
        items[item.getResId()] = item
    }

    fun onLoaded(config: ResConfig?) {
        config ?: return
        if (items.containsKey(config.id)) {
            items[config.id] = config
        }
    }
}
