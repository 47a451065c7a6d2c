/*
 * Extends the Lottie item factory with a live-channel item type. getItemType and createViewHolder
 * must agree on the type value; other items fall through to Lottie and then default handling.
 */
package com.tencent.news.ui.view.channelbar.config

import android.view.ViewGroup
import com.tencent.news.AppLayouts
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.extension.inflateFromGroup

class UserPageChannelBarViewFactory : ChannelBarLottieViewFactory() {
    override fun getItemType(item: ChannelItem): Int {
        // Checked before the Lottie test, so a live channel gets the live layout.
        return if (UserPageChannelBarLiveItemViewHolder.isLiveChannel(item)) {
            AppLayouts.user_page_channel_bar_live_item
        } else {
            super.getItemType(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup, type: Int): ChannelBarBaseViewHolder {
        return when (type) {
            // The layout id doubles as the view type, so it is inflated directly.
            AppLayouts.user_page_channel_bar_live_item -> UserPageChannelBarLiveItemViewHolder(
                inflateFromGroup(
                    type, parent, false
                )
            )
            else -> super.createViewHolder(parent, type)
        }
    }
}
