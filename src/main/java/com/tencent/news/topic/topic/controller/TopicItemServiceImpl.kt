package com.tencent.news.topic.topic.controller

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicItemListProcessor

/**
 * Exposes the topic util list helpers through the TopicItemListProcessor service interface.
 */
@Service
class TopicItemServiceImpl : TopicItemListProcessor {
    override fun filterItems(items: List<Item>?): List<Item>? = com.tencent.news.topic.topic.util.filterItems(items)

    override fun sortItems(items: List<Item>): List<Item> = com.tencent.news.topic.topic.util.sortItems(items)

    /**
     * Builds the lookup key from id and type, as indexOfItem is expected to match items by it.
     */
    override fun getItemKey(id: String?, type: Int): String? = com.tencent.news.topic.topic.util.getItemKey(id, type)

    override fun indexOfItem(item: Item, target: List<Item>): Int = com.tencent.news.topic.topic.util.indexOfItem(item, target)
}
