/*
 * Wraps each inflated view of the summary multi-image card in a ColumnDetailViewHolder.
 */
package com.tencent.news.tag.biz.column.view

import android.view.View
import com.tencent.news.list.framework.BaseViewHolder

/**
 * 摘要多图样式的holder工厂
 */
object ColumnHolderFactory : (View) -> BaseViewHolder<*> {
    override fun invoke(view: View): BaseViewHolder<*> {
        return ColumnDetailViewHolder(view)
    }
}
