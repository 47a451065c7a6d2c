/*
 * Adapts a fixed name and key pair to the ChannelItem interface so it can appear as a
 * sub-navigation entry in a channel bar. The two constructor strings are returned as given, extra
 * data is always null, and the nav tag is the constant em_item_subnav. Every remaining property is
 * delegated to ChannelItemHelper, which receives this item.
 */
package com.tencent.news.biz.tagselect.channelbar

import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper

class SubNavChannel(private val channelName: String, private val channelKey: String) : ChannelItem {
    override fun getChannelKey(): String {
        return channelKey
    }

    override fun getChannelName(): String {
        return channelName
    }

    /**
     * No payload is attached, so readers of extra data get null for every instance.
     */
    override fun getExtraData(): Any? {
        return null
    }

    override fun getNavTag(): String {
        return "em_item_subnav"
    }

    override fun getChannelShowType(): Int = ChannelItemHelper.getChannelType(this)

    override fun isFixed(): Boolean = ChannelItemHelper.isChannelFixed(this)

    override fun isVisibleItem(): Boolean = ChannelItemHelper.isChannelSelectable(this)

    override fun bindLabel(label: TextView?, bold: Boolean?) = ChannelItemHelper.applyLabelState(this, label, bold)

    override fun getIconUrl(): String = ChannelItemHelper.getChannelIconUrl(this)

    override fun getChannelStyle(): ChannelBarLottie? = ChannelItemHelper.getChannelBadge(this)

    override fun getDisplayName(): String = ChannelItemHelper.getChannelSubtitle(this)

    override fun getDescription(): String = ChannelItemHelper.getChannelTag(this)

    override fun isNavigable(): Boolean = ChannelItemHelper.isChannelEditable(this)
}
