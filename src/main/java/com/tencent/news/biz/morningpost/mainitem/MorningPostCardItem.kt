/*
 * Wraps an Item as a list entry that reports the morning post card view type and allows at most
 * one such entry.
 */
package com.tencent.news.biz.morningpost.mainitem

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class MorningPostCardItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return Cell724Ids.morning_post_card_item
    }

    override fun getMaxCount(): Int {
        return 1
    }
}
