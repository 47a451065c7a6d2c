/*
 * Builds a ColumnCellModel list cell for each Item given to the summary multi-image card.
 */
package com.tencent.news.tag.biz.column.view

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item

/**
 * 摘要多图样式的ListCardCell对象Factory
 */
object ColumnCellFactory : (Item) -> ListItemHolder {
    override fun invoke(item: Item): ListItemHolder {
        return ColumnCellModel(item)
    }
}
