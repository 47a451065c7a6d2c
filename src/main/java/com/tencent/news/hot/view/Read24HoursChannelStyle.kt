package com.tencent.news.hot.view

import com.tencent.news.res.ColorIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig

class Read24HoursChannelStyle : SubscribeViewConfig {
    override val channelId: String?
        get() = null
    override val padding: IntArray
        get() = intArrayOf(0)
    override val subscribedBackground: Int
        get() = ColorIds.subscribeBgColor
    override val subscribedColor: Int
        get() = ColorIds.subscribedTextColor
    override val unsubscribedBackground: Int
        get() = ColorIds.subscribeBgColor
    override val unsubscribedColor: Int
        get() = ColorIds.highlightTextColor
    override val textSize: Int
        get() = ResourceIds.subscribeTextSize

    /**
     * Explicitly delegates to the interface default so the text is unchanged.
     */
    override fun getSubscribeText(): String? {
        return super<SubscribeViewConfig>.getSubscribeText()
    }
}
