package com.tencent.news.tag.biz.column.view

import com.tencent.news.list.framework.ListDataHolder
import com.tencent.news.model.pojo.Item

/**
 * 摘要多图样式的ListCardCell对象Factory
 */
object ColumnCellFactory : (Item) -> ListDataHolder {
    /**
     * Wraps each Item in a new ColumnCellModel, one cell per item.
     */
    override fun invoke(item: Item): ListDataHolder {
        return ColumnCellModel(item)
    }
}
