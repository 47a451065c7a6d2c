/*
 * Supplies channel bar items of one kind only: every item, whatever its content, reports the same
 * layout id as its view type.
 */
package com.tencent.news.tag.biz.myteam.cell

import android.view.ViewGroup
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.tag.module.R

class MyTeamChannelBarItemFactory : ChannelBarItemFactory{

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        // Each holder inflates that layout unattached to the parent and wraps it in
        // MyTeamChannelBarItemViewHolder.
        return MyTeamChannelBarItemViewHolder(inflateFromGroup(R.layout.my_team_channel_bar_item, parent, false))
    }

    override fun getItemType(item: ChannelItem?): Int {
        return R.layout.my_team_channel_bar_item
    }
}
