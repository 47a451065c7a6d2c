package com.tencent.news.hot.cell

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

/**
 * desc: 热点订阅cell
 */
class HotSpotSubCell: SubscribeViewConfig {
    override fun getSubscribedColor() = AttrRes2.subscribedColor

    override fun getUnsubscribedColor() = AttrRes2.unsubscribedColor

    override fun getSubscribedBackground() = ResIdsPrimary.subscribedBackground

    override fun getUnsubscribedBackground() = ResIdsPrimary.unsubscribedBackground

    /**
     * Horizontal padding only, in left, top, right, bottom order; the same dimension is used for
     * both sides and top and bottom stay zero.
     */
    override fun getPadding(): IntArray {
        return intArrayOf(getDimenPixels(ResourceIds.subscribePaddingHorizontal), 0, getDimenPixels(ResourceIds.subscribePaddingHorizontal), 0)
    }

    override fun getTextSize() = ResourceIds.subscribeTextSize

    /**
     * Fixed channel id for this subscribe style rather than one taken from the hosting list.
     */
    override fun getChannelId(): String = "hot_spot_sub_cell"
}
