/*
 * Adapts a video IP page channel, identified by a fixed key and a renamable name, to the channel
 * bar's ChannelItem contract. Key and name come straight from the constructor fields; extra data
 * is always null. Every other property is computed on each call by ChannelItemHelper from this
 * instance.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper

/**
 * 视频 IP 页的频道项数据实现。
 */
internal class IpChannelInfo(
    private var channelName: String,
    private val channelKey: String,
) : ChannelItem {
    override fun getChannelKey(): String = channelKey

    override fun getChannelName(): String = channelName

    /**
     * Only the name can change after construction, so later getChannelName calls see the new value
     * while getChannelKey keeps returning the original key.
     */
    fun setChannelName(name: String) {
        channelName = name
    }

    /**
     * Delegates, like the overrides below it, to ChannelItemHelper with this item, so helper logic
     * decides the value rather than stored state.
     */
    override fun getChannelShowType(): Int = ChannelItemHelper.getChannelType(this)

    override fun isFixed(): Boolean = ChannelItemHelper.isChannelFixed(this)

    override fun isVisibleItem(): Boolean = ChannelItemHelper.isChannelSelectable(this)

    override fun bindLabel(textView: TextView?, isVisit: Boolean?) {
        ChannelItemHelper.applyLabelState(this, textView, isVisit)
    }

    /**
     * This channel type carries no extra payload.
     */
    override fun getExtraData(): Any? = null

    override fun isNavigable(): Boolean = ChannelItemHelper.isChannelEditable(this)

    override fun getIconUrl(): String = ChannelItemHelper.getChannelTag(this)

    override fun getChannelStyle(): ChannelBarLottie? = ChannelItemHelper.getChannelBadge(this)

    override fun getDisplayName(): String = ChannelItemHelper.getChannelSubtitle(this)

    override fun getDescription(): String = ChannelItemHelper.getChannelIconUrl(this)

    override fun getNavTag(): String = ChannelItemHelper.getNavigationTag(this)
}
