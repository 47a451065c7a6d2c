/*
 * Creates row view holders for the sub page list. Rows whose view type equals
 * NewsListResourceIds.resId120 are built from a VideoSeriesListItem and wrapped in
 * NewsItemViewHolder2. Every other view type, and any call without a parent, goes to
 * ListFrameworkAdapter.createHolderFromGroup.
 */
package com.tencent.news.tag.biz.eventip.subpage

import android.view.ViewGroup
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.ChannelListManager
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.listitem.type.VideoSeriesListItem

class EventIpSubPageViewFactory: BaseListAdapter<ChannelListManager<*, *>>() {
    // Video series rows get their own item view; every other type uses the default holder
    override fun createViewHolder(channelList: ChannelListManager<*, *>?, parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // A null parent gives no context for building VideoSeriesListItem, so even resId120 falls
        // back to the shared factory here.
        if (parent == null) return ListFrameworkAdapter.createHolderFromGroup(parent, viewType)

        if (viewType == NewsListResourceIds.resId120) {
            val itemView = VideoSeriesListItem(parent.context)
            // Stores the item object as the view's tag so it can be fetched back from the view
            // alone.
            itemView.itemView.setTag(itemView)
            return NewsItemViewHolder2(itemView.itemView)
        }
        return ListFrameworkAdapter.createHolderFromGroup(parent, viewType)
    }
}
