/*
 * Style for the subscribe button in the hot-spot subscribe popup. The label comes from the popup
 * data's buttonText, and every other property is a fixed resource. Each getter runs on every read,
 * so padding returns a new four-element array each time.
 */
package com.tencent.news.hot.controller

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.R
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

class HotSpotPopupViewStyle(popupData: HotSpotSubscribePopupData) : SubscribeViewConfig {
    private var popupData: HotSpotSubscribePopupData = popupData

    override val subscribeText get() = popupData.buttonText

    override val subscribedBackground get() = R.drawable.side_bar_close

    override val unsubscribedBackground get() = R.drawable.side_bar_open

    /**
     * This is the same string the overlay passes to isFreqLimit.
     */
    override val channelId: String
        get() = "hot_spot_sub_pop_up"

    override val padding: IntArray
        get() = intArrayOf(getDimenPixels(R.dimen.D5), 0, getDimenPixels(R.dimen.D5), 0)

    override val textSize get() = R.dimen.D10

    override val subscribedColor get() = R.color.attr_color_group4_sub_10

    override val unsubscribedColor get() = R.color.attr_color_group4_sub_11
}
