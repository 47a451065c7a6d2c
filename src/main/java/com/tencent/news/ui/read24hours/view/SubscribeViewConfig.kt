/*
 * Styling options read by HotspotSubscribeView: a background and text color for each subscription
 * state, padding, text size, and the channel whose feed cache is cleared on initialization.
 */
package com.tencent.news.ui.read24hours.view

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.tencent.news.hot.service.HotFeedDataManager
import com.tencent.news.qnrouter.service.Services

/**
 * 订阅按钮的配置信息
 */
interface SubscribeViewConfig {
    val subscribeText: String?
        get() {
            val hotFeedDataManager = Services.get(HotFeedDataManager::class.java)
            return hotFeedDataManager?.getChannelId()
        }

    val channelId: String?

    @get:DrawableRes
    val subscribedBackground: Int

    @get:ColorRes
    val subscribedColor: Int

    @get:DrawableRes
    val unsubscribedBackground: Int

    @get:ColorRes
    val unsubscribedColor: Int

    /**
     * Four entries are applied as separate sides; any other non-empty length uses only the first
     * value on every side.
     */
    val padding: IntArray

    @get:DimenRes
    val textSize: Int
}
