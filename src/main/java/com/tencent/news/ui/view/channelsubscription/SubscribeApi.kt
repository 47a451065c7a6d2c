/*
 * Router @Api contract for subscribing to or unsubscribing from a channel by its id.
 */
package com.tencent.news.ui.view.channelsubscription

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SubscribeApi {
    fun cancelSubscription(channelId: String)

    fun doSubscribe(channelId: String, isSubscribe: Boolean = true)
}
