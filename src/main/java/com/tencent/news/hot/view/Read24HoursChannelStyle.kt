/*
 * Describes the subscribe button's look as resource ids: one background for both states, different
 * text colors for subscribed and unsubscribed, and a fixed text size.
 */
package com.tencent.news.hot.view

import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

class Read24HoursChannelStyle : SubscribeViewConfig {
    override val channelId: String?
        get() = null
    /**
     * A single-element padding array holding 0.
     */
    override val padding: IntArray
        get() = intArrayOf(0)
    override val subscribedBackground: Int
        get() = ResColors.subscribeBgColor
    override val subscribedColor: Int
        get() = ResColors.subscribedTextColor
    override val unsubscribedBackground: Int
        get() = ResColors.subscribeBgColor
    override val unsubscribedColor: Int
        get() = ResColors.highlightTextColor
    override val textSize: Int
        get() = ResourceIds.subscribeTextSize

    /**
     * Keeps the interface's own subscribe text rather than supplying a new one.
     */
    override val subscribeText: String?
        get() = super<SubscribeViewConfig>.subscribeText
}
