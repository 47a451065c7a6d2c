package com.tencent.news.hot.controller

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.R
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

/**
 * Banner button styling. The text comes from the popup data; everything else is fixed.
 */
class HotSpotPopupViewStyle(popupData: HotSpotSubscribePopupData) : SubscribeViewConfig {
    private var popupData: HotSpotSubscribePopupData = popupData

    override fun getSubscribeText() = popupData.buttonText

    override fun getSubscribedBackground() = R.drawable.side_bar_close

    override fun getUnsubscribedBackground() = R.drawable.side_bar_open

    /**
     * A fixed key, the same string the overlay passes to the frequency check. It is not the
     * popup's channelId.
     */
    override fun getChannelId(): String {
        return "hot_spot_sub_pop_up"
    }

    override fun getPadding(): IntArray {
        // Horizontal D5 padding on the left and right, none on the top or bottom.
        return intArrayOf(R.dimen.D5.getDimenPixels(), 0, R.dimen.D5.getDimenPixels(), 0)
    }

    override fun getTextSize() = R.dimen.D10

    override fun getSubscribedColor() = R.color.attr_color_group4_sub_10

    override fun getUnsubscribedColor() = R.color.attr_color_group4_sub_11
}
