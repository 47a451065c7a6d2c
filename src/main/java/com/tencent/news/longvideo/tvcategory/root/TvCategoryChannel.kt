/*
 * Adapts a channel name and key to the channel bar's ChannelItem contract. Only the name and key
 * are stored, and both come from the constructor. Every other display property is computed on
 * demand by ChannelItemHelper from this instance, so what those properties return depends on that
 * helper rather than on state held here.
 */
package com.tencent.news.longvideo.tvcategory.root

import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarLottie
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.ChannelItemHelper

class TvCategoryChannel(
    private val channelName: String,
    private val channelKey: String
) : ChannelItem {
    override fun getChannelName(): String = channelName

    override fun getChannelKey(): String = channelKey

    /**
     * The remaining getters delegate to ChannelItemHelper, as the other channel bar entries do.
     */
    override fun getChannelShowType(): Int = ChannelItemHelper.getChannelType(this)

    override fun isFixed(): Boolean = ChannelItemHelper.isChannelFixed(this)

    override fun isVisibleItem(): Boolean = ChannelItemHelper.isChannelSelectable(this)

    override fun bindLabel(label: TextView?, isEnabled: Boolean?) {
        ChannelItemHelper.applyLabelState(this, label, isEnabled)
    }

    override fun getIconUrl(): String = ChannelItemHelper.getChannelTag(this)

    override fun getChannelStyle(): ChannelBarLottie? = ChannelItemHelper.getChannelBadge(this)

    override fun getDisplayName(): String = ChannelItemHelper.getChannelSubtitle(this)

    override fun getDescription(): String = ChannelItemHelper.getChannelIconUrl(this)

    override fun isNavigable(): Boolean = ChannelItemHelper.isChannelEditable(this)

    /**
     * No extra payload travels with this item.
     */
    override fun getExtraData(): Any? {
        return null
    }

    /**
     * Every instance reports the same constant nav tag, whatever its name or key.
     */
    override fun getNavTag(): String {
        return "em_item_subnav"
    }
}
