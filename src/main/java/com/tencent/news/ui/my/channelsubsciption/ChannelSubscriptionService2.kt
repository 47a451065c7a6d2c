/*
 * Exposes the prompter to the list framework as a SubscribeHost: its listener is the shared time
 * counter, isSubscribed returns the config's tip-enabled flag, and unsubscribe refetches the
 * subscription list.
 */
package com.tencent.news.ui.my.channelsubsciption

import com.tencent.news.list.framework.subscribe.SubscribeHost
import com.tencent.news.list.framework.subscribe.SubscribeListener
import com.tencent.news.qnrouter.annotation.Service

/**
 * [SubscribeHost]接口实现
 */
@Service
class ChannelSubscriptionService2 : SubscribeHost {

    override val subscribeListener: SubscribeListener
        get() = ChannelSubscriptionPrompter.getTimeCounter()

    override fun isSubscribed(): Boolean = ChannelSubscriptionConfigs.isEnableChannelSubscriptionTip()

    override fun unsubscribe() {
        ChannelSubscriptionReporter.fetchSubscriptionList()
    }

}
