/*
 * News list entry drawn with topSepLineLayout whose initSepLines override does not call the
 * inherited one and only builds topSepLine from the item's top_sep_line_type.
 */
package com.tencent.news.framework.list.model

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 应对一系列 topSepLine 的列表项
 */
class TopSepLineModel(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int = NewsListResourceIds.topSepLineLayout

    override fun initSepLines() {
        this.topSepLine = createSepLine(item.top_sep_line_type)
    }
}
