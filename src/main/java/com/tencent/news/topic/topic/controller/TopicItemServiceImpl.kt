package com.tencent.news.topic.topic.controller

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicItemListProcessor
import com.tencent.news.topic.topic.util.TopicUtils

/**
 * Exposes the topic util list helpers through the TopicItemListProcessor service interface.
 */
@Service
class TopicItemServiceImpl : TopicItemListProcessor {
    override fun filterItems(itemList: List<Item?>?): List<Item?>? = TopicUtils.filterItems(itemList)

    override fun sortItems(list: List<Item?>): List<Item?> = TopicUtils.sortItems(list)

    /**
     * The weibo list asks for its refresh wording with the count of new items through this.
     */
    override fun getItemKey(uniqueId: String?, index: Int): String? = TopicUtils.formatWording(uniqueId, index)

    override fun indexOfItem(item: Item, itemList: List<Item>): Int = TopicUtils.indexOfItem(item, itemList)
}
