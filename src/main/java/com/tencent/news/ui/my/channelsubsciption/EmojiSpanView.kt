/*
 * Handles the result of the subscription list request. Cancel and error only log. Success passes
 * the returned channel list to ChannelSubscriptionReporter.syncChannels.
 */
package com.tencent.news.ui.my.channelsubsciption

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class EmojiSpanView: ResponseCallback<SubscriptionListModel> {
    override fun onCanceled(
        tnRequest: TNRequest<SubscriptionListModel>?,
        commandResult: CommandResult<SubscriptionListModel>?
    ) {
        ChannelSubscriptionReporter.logMessage("request for subscription channels has been canceled!")
    }

    override fun onError(
        tnRequest: TNRequest<SubscriptionListModel>?,
        commandResult: CommandResult<SubscriptionListModel>?
    ) {
        ChannelSubscriptionReporter.logMessage("request subscription channels error")
    }

    override fun onSuccess(
        tnRequest: TNRequest<SubscriptionListModel>?,
        commandResult: CommandResult<SubscriptionListModel>?
    ) {
        // This is the list inside the response model, and a null at any level logs instead of
        // syncing, so local ids stay unchanged.
        commandResult?.data?.data.also {
            if (it != null) {
               ChannelSubscriptionReporter.syncChannels(it)
            } else {
                ChannelSubscriptionReporter.logMessage("something wrong with the request result of subscription channels")
            }
        }
    }
}
