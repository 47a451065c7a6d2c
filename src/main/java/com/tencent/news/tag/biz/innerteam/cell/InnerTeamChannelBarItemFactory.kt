/*
 * Gives the channel bar a single kind of item view. getItemType returns the same layout id for
 * every item, and createViewHolder inflates that layout, without attaching it to the parent, into
 * an InnerTeamChannelBarItemViewHolder.
 */
package com.tencent.news.tag.biz.innerteam.cell

import android.view.ViewGroup
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.tag.module.TagResourceIds

class InnerTeamChannelBarItemFactory : ChannelBarItemFactory {
    
    /**
     * viewType is ignored because getItemType returns only one type.
     */
    override fun createViewHolder(group: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        return InnerTeamChannelBarItemViewHolder(
            inflateFromGroup(TagResourceIds.innerTeamChannelBarItem, group, false)
        )
    }
    
    override fun getItemType(channelItem: ChannelItem?): Int {
        return TagResourceIds.innerTeamChannelBarItem
    }
}
