/*
 * Supplies a fixed subscribe-button style through SubscribeViewConfig: a channel id, a text size,
 * colors and background drawables for both subscribe states, and a padding array.
 */
package com.tencent.news.ui.listitem.common

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.R
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

class HotSpotModuleStyle : SubscribeViewConfig {
    override val channelId: String
        get() = "hot_spot_module"

    override val textSize: Int
        get() = R.dimen.f8

    /**
     * A new array is built on each read: D12 and D18 are converted to pixels, and the other two
     * slots are zero.
     */
    override val padding: IntArray
        get() = intArrayOf(getDimenPixels(R.dimen.D12), 0, getDimenPixels(R.dimen.D18), 0)

    override val subscribedBackground: Int
        get() = com.tencent.news.R.drawable.rect_subscribe_bg_v4

    override val unsubscribedBackground: Int
        get() = com.tencent.news.R.drawable.rect_unsubscribe_bg_v4

    override val subscribedColor: Int
        get() = R.color.e_group4_sub12

    override val unsubscribedColor: Int
        get() = R.color.e_group4_sub11
}
