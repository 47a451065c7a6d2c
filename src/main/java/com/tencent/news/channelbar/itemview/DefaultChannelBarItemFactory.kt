/*
 * Maps channel items to view types and builds the matching holder: image items, icon font items,
 * and plain text items for everything else.
 */
package com.tencent.news.channelbar.itemview

import android.view.View
import android.view.ViewGroup
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.ui.component.StyleIds

open class DefaultChannelBarItemFactory : ChannelBarItemFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        return when (viewType) {
            // For the image and font types, the view type value itself is passed to
            // inflateFromGroup.
            StyleIds.channelBarImageItem -> {
                ChannelBarImageViewHolder(viewType.inflateFromGroup(parent, false))
            }
            StyleIds.channelBarFontItem -> {
                ChannelBarTextWithFontViewHolder(viewType.inflateFromGroup(parent, false))
            }
            else -> {
                val view: View = DefaultChannelBarConfig.createChannelBarView(parent)
                ChannelBarItemViewHolder(view)
            }
        }
    }

    override fun getItemType(data: ChannelItem): Int {
        return when {
            // The image check runs first, so an item with both a non-blank description and an
            // iconUrl becomes an image item.
            ChannelBarImageViewHolder.isImageItem(data) -> {
                StyleIds.channelBarImageItem
            }
            ChannelBarTextWithFontViewHolder.isFontItem(data) -> {
                StyleIds.channelBarFontItem
            }
            else -> {
                StyleIds.channelBarTextItem
            }
        }
    }
}
