package com.tencent.news.ui.my.channelsubscription

import com.tencent.news.config.NewsChannel

/**
 * Pages whose updates a user can subscribe to; [pageId] is the id the subscription list keeps.
 */
enum class SubscriptionPage(val pageId: String) {
    /** The hot spot page. */
    HOT_SPOT(NewsChannel.PAGE_ID_HOTSPOT)
}
