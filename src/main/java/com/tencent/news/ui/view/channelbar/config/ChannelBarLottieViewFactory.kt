/*
 * Adds a Lottie item type to the default channel bar item factory. Channels that
 * ChannelBarLottieViewHolder recognises get their own view type, and createViewHolder maps that
 * type back to a Lottie holder; all other types fall through to the default factory.
 */
package com.tencent.news.ui.view.channelbar.config

import android.view.ViewGroup
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.DefaultChannelBarItemFactory
import com.tencent.news.submenu.widget.ChannelBarLottieViewHolder
import com.tencent.news.ui.component.StyleIds

open class ChannelBarLottieViewFactory : DefaultChannelBarItemFactory() {

    override fun getItemType(item: ChannelItem): Int {
        return if (ChannelBarLottieViewHolder.isLottieChannel(item)) {
            StyleIds.channel_bar_lottie_item
        } else {
            super.getItemType(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup, type: Int): ChannelBarBaseViewHolder {
        return when (type) {
            // The holder wraps the default channel bar view and reads its tip text from
            // ChannelBarTipsConfig, so tips follow the active bar skin.
            StyleIds.channel_bar_lottie_item -> ChannelBarLottieViewHolder(
                DefaultChannelBarConfig.createChannelBarView(
                    parent
                )
            ).apply { tipsData = ChannelBarTipsConfig() }
            else -> super.createViewHolder(parent, type)
        }
    }
}
