/*
 * Gives every channel item a single view type and inflates that type's layout for it. Any other
 * view type is passed on to the default factory.
 */
package com.tencent.news.qa.event.view.channelbar

import android.view.ViewGroup
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.DefaultChannelBarItemFactory
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarItemViewHolder
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.qa.event.EventResIdsB

class QaEventItemViewFactory : DefaultChannelBarItemFactory() {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        // getItemType always returns EventResIdsB.resId7, so items typed by this factory take this
        // branch. The id itself is inflated as the layout, without attaching it to the parent.
        if (viewType == EventResIdsB.resId7) {
            return ChannelBarItemViewHolder(viewType.inflateFromGroup(parent, false))
        }
        return super.createViewHolder(parent, viewType)
    }

    override fun getItemType(channelItem: ChannelItem): Int {
        return EventResIdsB.resId7
    }
}
