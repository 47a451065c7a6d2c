package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.g
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the resources a client has handed to the app, by id; a newer load replaces the entry.
 */
class ResRefreshManager {

    private val items = ConcurrentHashMap<String, g>()

    fun track(item: g?) {
        item ?: return
        items[item.ʻ()] = item
    }

    fun onLoaded(config: ResConfig?) {
        config ?: return
        if (items.containsKey(config.id)) {
            items[config.id] = config
        }
    }
}
