/*
 * Sends channel bar items of the car show types to CarChannelItemViewHolder and leaves every other
 * item to the default factory. For these items the view type value is itself the layout that gets
 * inflated. It is one of two values, chosen by screen height, so getItemType and createViewHolder
 * must name the same pair.
 */
package com.tencent.news.car.view

import android.view.ViewGroup
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.channelbar.itemview.DefaultChannelBarItemFactory
import com.tencent.news.extension.inflateFromGroup

class CarChannelItemFactory : DefaultChannelBarItemFactory() {
    override fun createViewHolder(group: ViewGroup, viewType: Int): ChannelBarBaseViewHolder {
        return when (viewType) {
            // Both values inflate the same holder class. Only the layout differs.
            CarDrawableRes.drawableCarPause, CarDrawableRes.drawableCarMore ->
                CarChannelItemViewHolder(viewType.inflateFromGroup(group, false))
            else -> super.createViewHolder(group, viewType)
        }
    }

    override fun getItemType(channelItem: ChannelItem): Int {
        return if (CarChannelItemViewHolder.isCarShowType(channelItem)) {
            // On a tall screen this returns drawableCarMore; otherwise it returns
            // drawableCarPause.
            if (isTallScreen()) CarDrawableRes.drawableCarMore else CarDrawableRes.drawableCarPause
        } else {
            super.getItemType(channelItem)
        }
    }
}
