/*
 * Wraps an Item as a news list entry that keeps the same Item in cellItem and reports the
 * tagRecommendCell view type.
 */
package com.tencent.news.biz.channel724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class Channel724ItemCell(item: Item?) : NewsListItem(item) {
    var cellItem: Item? = null

    init {
        cellItem = item
    }

    override fun getViewType(): Int {
        return Cell724Ids.tagRecommendCell
    }
}
