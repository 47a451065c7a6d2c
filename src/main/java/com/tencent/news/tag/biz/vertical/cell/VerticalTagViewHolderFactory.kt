/*
 * View holder factory for VerticalTagItem adapters. It picks the vertical tag holder for the
 * vertical tag layout and the more holder for every other type.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.tag.module.TagLayouts

class VerticalTagViewHolderFactory : BaseListAdapter<BaseRecyclerAdapter<*, *>>() {
    /**
     * Precondition: p must be a VerticalTagItem, or the cast throws.
     */
    override fun createViewHolder(p: BaseRecyclerAdapter<*, *>, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return createTagViewHolder(p as VerticalTagItem, parent, viewType)
    }

    fun createTagViewHolder(p: VerticalTagItem?, parent: ViewGroup, viewHolderType: Int): BaseViewHolder<*> {
        // Any view type other than verticalTagLayout, such as verticalTagMoreLayout, falls through
        // to VerticalTagMoreViewHolder, so this never returns null.
        return when (viewHolderType) {
            TagLayouts.verticalTagLayout -> VerticalTagViewHolder(inflateFromGroup(parent, viewHolderType))
            else -> VerticalTagMoreViewHolder(inflateFromGroup(parent, viewHolderType))
        }
    }
}
