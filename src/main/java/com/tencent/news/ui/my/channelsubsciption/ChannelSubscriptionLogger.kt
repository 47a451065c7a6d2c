package com.tencent.news.ui.my.channelsubsciption

import com.tencent.news.utils.LogUtils3

/**
 * Routes all subscription messages under one log tag.
 */
object ChannelSubscriptionLogger {

    fun log(message: String) {
        LogUtils3.logInfo("ChannelSubscription", message)
    }
}
