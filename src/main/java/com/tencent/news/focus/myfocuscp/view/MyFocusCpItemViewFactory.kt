/*
 * Builds the channel bar's item view holders, choosing between two layouts for each item.
 * getItemType returns a layout id as the view type. createViewHolder inflates that id and picks
 * the matching holder class.
 */
package com.tencent.news.focus.myfocuscp.view

import android.view.ViewGroup
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.model.pojo.GuestInfo

class MyFocusCpItemViewFactory : ChannelBarItemFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        // The view type is itself a layout id, so it is inflated as-is. Any type other than the
        // tag layout falls to the "more" holder.
        if (viewType == FocusLayoutIds.focusLayoutTagId) {
            return MyFocusCpChannelBarItemViewHolder(inflateFromGroup(viewType, parent, false))
        } else {
            return MyFocusCpChannelBarMoreItemViewHolder(inflateFromGroup(viewType, parent, false))
        }
    }

    override fun getItemType(item: ChannelItem?): Int {
        // A null item, an extra that is not an IChannelModel, or no GuestInfo under key 148 all
        // yield null, and those items get the solid layout.
        val extra: GuestInfo? = (item?.extraData as? IChannelModel)?.getChannelExtra(148, GuestInfo::class.java)

        return if (extra != null) {
            FocusLayoutIds.focusLayoutTagId
        } else {
            FocusLayoutIds.focusLayoutSolidId
        }
    }

}
