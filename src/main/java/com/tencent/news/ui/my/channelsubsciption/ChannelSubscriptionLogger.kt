/*
 * Writes channel subscription messages to the app log under one fixed tag.
 */
package com.tencent.news.ui.my.channelsubsciption

import com.tencent.news.utils.LogUtils

object ChannelSubscriptionLogger {

    fun log(message: String) {
        LogUtils.logInfo("ChannelSubscription", message)
    }
}
