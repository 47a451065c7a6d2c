/*
 * Creates view holders for the tag-pack adapter by inflating a layout from the view type and
 * wrapping it in a TagPackViewHolder.
 */
package com.tencent.news.tag.cell.tagpack

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.tag.module.TagLayoutIds

class TagPackViewHolderFactory : BaseListAdapter<BaseRecyclerAdapter<*, *>>() {

    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>, group: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Because of this cast, the factory works only with a TagPackAdapter, and any other
        // adapter throws ClassCastException.
        return createItemViewHolder(adapter as TagPackAdapter, group, viewType)
    }

    fun createItemViewHolder(adapter: TagPackAdapter, group: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Every view type, whether it matches or not, is passed to inflateFromGroup and wrapped in
        // a TagPackViewHolder.
        return when (viewType) {
            TagLayoutIds.tagPackItem -> TagPackViewHolder(BaseListAdapter.inflateFromGroup(group, viewType))
            else -> {
                TagPackViewHolder(BaseListAdapter.inflateFromGroup(group, viewType))
            }
        }
    }

}
