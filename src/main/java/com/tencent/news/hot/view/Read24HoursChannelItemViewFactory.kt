/*
 * Supplies channel bar item views whose layout id also serves as the view type.
 */
package com.tencent.news.hot.view

import android.view.ViewGroup
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds

class Read24HoursChannelItemViewFactory : ChannelBarItemFactory {
    /**
     * 创建vh
     */
    override fun createViewHolder(parent: ViewGroup, type: Int): ChannelBarBaseViewHolder {
        // The type passed in is the layout id from getItemType, so it is inflated directly without
        // attaching to the parent.
        return Read24HoursChannelItemViewHolder(inflateFromGroup(type, parent, false))
    }

    /**
     * Layout ID
     */
    override fun getItemType(item: ChannelItem?): Int {
        // Every item shares one layout.
        return HotLayoutIds.channelItemLayout
    }
}
