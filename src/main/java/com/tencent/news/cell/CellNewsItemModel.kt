/*
 * Wraps a news Item as a list model that always reports the cell news item view type.
 */
package com.tencent.news.cell

import com.tencent.news.basebiz.BaseBizIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class CellNewsItemModel(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int = BaseBizIds.cellNewsItem
}
