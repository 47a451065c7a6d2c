/*
 * Passes the channel bar's view holder callbacks on to an InnerTeamChannelBarItemView. Binding,
 * selection and scroll callbacks run the base holder first and then the item view. Exposure is
 * reported once per item view, with the item's channel key as a parameter.
 */
package com.tencent.news.tag.biz.innerteam.cell

import android.view.View
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.tag.biz.innerteam.view.InnerTeamChannelBarItemView

class InnerTeamChannelBarItemViewHolder(
    view: View
) : ChannelBarBaseViewHolder(view) {
    
    @JvmField
    var innerTeamItemView: InnerTeamChannelBarItemView? = view as? InnerTeamChannelBarItemView
    
    override fun bindData(channelItem: ChannelItem) {
        super.bindData(channelItem)
        innerTeamItemView?.setData(channelItem)
    }
    
    override fun setSelectedState(selected: Boolean) {
        super.setSelectedState(selected)
        innerTeamItemView?.setItemSelected(selected)
    }
    
    override fun onScrolled(position: Int, offset: Int) {
        super.onScrolled(position, offset)
        innerTeamItemView?.setItemWithPos(position, offset)
    }
    
    override fun reportItemExpose(channelItem: ChannelItem) {
        itemView.reportExposureOnce("em_item_article", true) {
            it.setDynamicParams { mapOf("nav_item_id" to channelItem.channelKey) }
        }
    }
}
