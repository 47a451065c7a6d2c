/*
 * Wraps a non-null Item as the card C news entry.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsModelC(item: Item) : NewsListItem(item) {

    /**
     * Low priority behaviour is put in both the primary and the secondary slot as soon as the
     * entry is built, before any binding.
     */
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int = NewsListResourceIds.news_list_card_layout_default_card_c
}
