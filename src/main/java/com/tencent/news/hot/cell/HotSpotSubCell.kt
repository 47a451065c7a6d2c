/*
 * Supplies subscribe-button styling for hot-spot cells: text colors and backgrounds for the
 * subscribed and unsubscribed states, a text size, padding and a fixed channel id.
 */
package com.tencent.news.hot.cell

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

/**
 * desc: 热点订阅cell
 */
class HotSpotSubCell: SubscribeViewConfig {
    override val subscribedColor get() = ResColors.subscribedTextColor

    override val unsubscribedColor get() = ResColors.unsubscribedTextColor

    override val subscribedBackground get() = ResIdsPrimary.subscribedBackground

    override val unsubscribedBackground get() = ResIdsPrimary.unsubscribedBackground

    /**
     * A new array is built on each read. The first and third slots hold the same horizontal
     * dimension, and the second and fourth hold zero.
     */
    override val padding: IntArray
        get() = intArrayOf(getDimenPixels(ResourceIds.subscribePaddingHorizontal), 0, getDimenPixels(ResourceIds.subscribePaddingHorizontal), 0)

    override val textSize get() = ResourceIds.subscribeTextSize

    override val channelId: String get() = "hot_spot_sub_cell"
}
