/*
 * Adapts a key and name pair to the ChannelItem interface used by the channel bar. Most display
 * and state queries pass this instance to ChannelItemHelper, while getExtraData always returns
 * null. Identity rests on both fields: equals and hashCode each use key and name, so two instances
 * with the same key but different names are distinct.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper

class SeasonChannel(
        private val channelKey: String,
        private val channelName: String
) : ChannelItem {
    override fun getChannelKey(): String = channelKey

    override fun getChannelName(): String = channelName

    /**
     * Public read-only alias of channelKey, the same value getChannelKey returns.
     */
    val key: String
        get() = channelKey

    override fun getChannelShowType(): Int {
        return ChannelItemHelper.getChannelType(this)
    }

    override fun getDescription(): String {
        return ChannelItemHelper.getChannelIconUrl(this)
    }

    override fun getDisplayName(): String {
        return ChannelItemHelper.getChannelSubtitle(this)
    }

    override fun getIconUrl(): String {
        return ChannelItemHelper.getChannelTag(this)
    }

    override fun getNavTag(): String {
        return ChannelItemHelper.getNavigationTag(this)
    }

    override fun getExtraData(): Any? {
        return null
    }

    override fun bindLabel(label: TextView?, isEnabled: Boolean?) {
        ChannelItemHelper.applyLabelState(this, label, isEnabled)
    }

    override fun getChannelStyle(): ChannelBarLottie? {
        return ChannelItemHelper.getChannelBadge(this)
    }

    override fun isFixed(): Boolean {
        return ChannelItemHelper.isChannelFixed(this)
    }

    override fun isNavigable(): Boolean {
        return ChannelItemHelper.isChannelEditable(this)
    }

    override fun isVisibleItem(): Boolean {
        return ChannelItemHelper.isChannelSelectable(this)
    }

    /**
     * Combines key then name with the usual 31 multiplier; keep it in step with equals, which
     * compares the same two fields.
     */
    override fun hashCode(): Int {
        var result = channelKey.hashCode()
        result = 31 * result + channelName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any object that is not a SeasonChannel compare unequal.
        if (other !is SeasonChannel) return false

        if (channelKey != other.channelKey) return false
        if (channelName != other.channelName) return false

        return true
    }

    override fun toString(): String {
        return "SeasonChannel(key=$channelKey, name=$channelName)"
    }
}
