/*
 * Creates list cell holders for a module. Time-list items get a TimeListItem labelled with the
 * module type, and every other type, or a null parent, falls back to the shared
 * ListFrameworkAdapter factory.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.ViewGroup
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.kkvideo.detail.longvideo.config.ModuleType
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ChannelListManager
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.news.list.NewsListResourceIds

class ModuleCellFactory(
    @ModuleType val moduleType: String
) : BaseListAdapter<BaseRecyclerAdapter<*, *>?>() {
    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>?, group: ViewGroup, i: Int): BaseViewHolder<*> {
        // The adapter is cast to ChannelListManager; a non-null adapter of another type throws
        // ClassCastException.
        return createHolder(adapter as ChannelListManager<*, *>?, group, i)
    }

    fun createHolder(adapter: ChannelListManager<*, *>?, parent: ViewGroup?, type: Int): BaseViewHolder<*> {
        if (parent == null) {
            return ListFrameworkAdapter.createHolderFromGroup(parent, type)
        }
        if (type == NewsListResourceIds.timeListItemViewType) {
            val item = TimeListItem(parent.context)
            item.setTimeText(moduleType)
            // Tags the item view with its TimeListItem, so the wrapper can be reached from the
            // view.
            item.itemView.tag = item
            return NewsItemViewHolder2(item.itemView)
        }
        return ListFrameworkAdapter.createHolderFromGroup(parent, type)
    }

}
