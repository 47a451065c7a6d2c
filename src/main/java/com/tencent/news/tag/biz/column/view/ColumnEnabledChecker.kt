/*
 * Reports the summary multi-image card as enabled for every item, whatever its content.
 */
package com.tencent.news.tag.biz.column.view

import com.tencent.news.model.pojo.Item

/**
 * 摘要多图样式ListCard is enabled check
 */
object ColumnEnabledChecker : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        return true
    }
}
