/*
 * Wraps a news Item as a list item whose view type is always Cell724Ids.viewType.
 */
package com.tencent.news.biz.channel724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class Channel724NewsItemModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return Cell724Ids.viewType
    }
}
