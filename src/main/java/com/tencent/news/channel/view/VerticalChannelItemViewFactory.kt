/*
 * Supplies channel bar item holders for a vertical list. Every channel item maps to the same view
 * type, and each holder wraps a view inflated from that one layout against the parent.
 */
package com.tencent.news.channel.view

import android.view.ViewGroup
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes

class VerticalChannelItemViewFactory : ChannelBarItemFactory {

    override fun getItemType(channelItem: ChannelItem?): Int = NewsTabLayoutRes.newsLayoutN25

    /**
     * viewType is ignored, which works only because getItemType returns one value for all items.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        val view = NewsTabLayoutRes.newsLayoutN25.inflateFromGroup(parent, false)
        return VerticalChannelBarItemViewHolder(view)
    }
}
