/*
 * An abstract view holder for a flow layout that shows one channel entry, with subclasses
 * supplying the layout, highlighting and title. The view is inflated once, and its channel name
 * TextView is looked up at that time. Throttled clicks are routed to the listener of whichever
 * item is bound at that moment. Each bind stores the item, writes the channel name and reports
 * exposure and clicks through ElementReporter.
 */
package com.tencent.news.channel.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channel.utils.isSubChannelEditKey
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.res.ResIds
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.utils.view.ClickThrottleUtils

abstract class AbsChannelItemView : ViewHolder {
    var item: ChannelItemData? = null
        private set
    var itemView: View? = null
        private set
    abstract fun getLayoutId(): Int

    abstract fun setHighlighted(highlight: Boolean)

    abstract fun setTitle(title: String)

    var nameTv: TextView? = null
        private set

    /**
     * The first call inflates and caches the view, and later calls return the same View; an
     * override of inflateView that leaves itemView null makes the !! throw.
     */
    override fun createView(parent: ViewGroup): View = if (itemView != null) {
        itemView!!
    } else {
        inflateView(parent).run { itemView!! }
    }

    open fun inflateView(parent: ViewGroup) {
        itemView = inflateFromGroup(getLayoutId(), parent, false)
        nameTv = itemView?.findViewById(ResIds.channelName)
        itemView?.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // item is read at click time, so the click goes to the latest bound item; a null
                // item or listener drops the click.
                item?.getListener()?.onClick(item, this@AbsChannelItemView)
            }
        })
    }

    override fun bind(item: FlowItem) {
        // Any FlowItem that is not a ChannelItemData clears item, which disables clicks, but the
        // name and exposure below still use the passed item.
        this.item = if (item is ChannelItemData) item else null
        val channel = item.data as? ChannelItem
        if (channel != null) {
            nameTv?.text = channel.channelName
        }
        reportItemExposure(item)
    }

    open fun reportItemExposure(item: FlowItem?) {
        item?.apply {
            val channel = item.data as? ChannelItem

            // Channels matching isSubChannelEditKey report as "em_rank", and all others, including
            // a null channel, report as "em_item_nav".
            val elementId = if (isSubChannelEditKey(channel)) "em_rank" else "em_item_nav"
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(itemView, elementId)
                .putParam("nav_item_id", channel?.channelKey)
                .putParam("nav_item_name", channel?.run { channelName })
                .setClickReportAll(true)
                .setEnableExposure(true)
                .report()
        }
    }
}
