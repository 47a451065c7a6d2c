/*
 * Lets a caller listen for StringEvent through a SubscriptionHelper and later drop that listener.
 */
package com.tencent.news.ui.guest.utils

import com.tencent.news.oauth.rx.event.StringEvent
import com.tencent.news.utilshelper.SubscriptionHelper

class SubscriptionBinder {
    private var subscriptionHelper: SubscriptionHelper = SubscriptionHelper()

    fun subscribe(block: (StringEvent) -> Unit) {
        // Each event is passed unchanged to block.
        subscriptionHelper.subscribeIfAbsent(StringEvent::class.java) { event: StringEvent ->
            block.invoke(event)
        }
    }

    fun unsubscribe() {
        subscriptionHelper.clearSubscription()
    }
}
