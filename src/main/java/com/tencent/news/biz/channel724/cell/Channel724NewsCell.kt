/*
 * Wraps an Item as a news list entry that reports the newsCell view type and a fixed getMaxCount
 * value of 17.
 */
package com.tencent.news.biz.channel724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class Channel724NewsCell(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return Cell724Ids.newsCell
    }

    override fun getMaxCount(): Int {
        return 17
    }
}
