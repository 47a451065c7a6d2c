/*
 * Sends subscribe and unsubscribe requests for one channel and turns the server reply into one of
 * two caller callbacks. Each public method posts a JSON body holding only the channel id to an add
 * or del path on the write host. It parses the reply with Gson into ChannelSubscribeResult and
 * hands it to a private callback class that logs the outcome. An errNo of zero means success; any
 * other code, or an error from the request, runs onFailure, while a cancel runs neither.
 */
package com.tencent.news.ui.my.channelsubsciption

import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.GsonProvider
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

/**
 * 订阅相关API
 */
object ChannelSubscribeApi {

    /**
     * Posts to the add path; for channelId "news_recommend" the body is
     * {"channel_id":"news_recommend"}. The caller's onSuccess and onFailure are run only from
     * SubscribeCallback.
     */
    fun subscribe(
        channelId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        TNRequest.PostRequest<ChannelSubscribeResult>("${UrlConstants.writeHostUrl}gw/sub/app_channel/v1/add")
            .setBody(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().apply {
                        put("channel_id", channelId)
                    }.toString()
                )
            )
            .jsonParser { parseSubscribeResult(it) }
            .responseOnMain(true)
            .response(SubscribeCallback(channelId, onSuccess, onFailure))
            .submit()
    }

    /**
     * Mirrors subscribe, posting the same body to the del path with UnsubscribeCallback, so the
     * two differ only in path and log text.
     */
    fun unsubscribe(
        channelId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        TNRequest.PostRequest<ChannelSubscribeResult>("${UrlConstants.writeHostUrl}gw/sub/app_channel/v1/del")
            .setBody(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().apply {
                        put("channel_id", channelId)
                    }.toString()
                )
            )
            .jsonParser { parseUnsubscribeResult(it) }
            .responseOnMain(true)
            .response(UnsubscribeCallback(channelId, onSuccess, onFailure))
            .submit()
    }

    /**
     * Both parsers decode the raw JSON reply with the shared Gson instance into the same result
     * type.
     */
    private fun parseSubscribeResult(json: String): ChannelSubscribeResult {
        return GsonProvider.getGsonInstance().fromJson(json, ChannelSubscribeResult::class.java)
    }

    private fun parseUnsubscribeResult(json: String): ChannelSubscribeResult {
        return GsonProvider.getGsonInstance().fromJson(json, ChannelSubscribeResult::class.java)
    }

    /**
     * Keeps the channel id only for log lines, plus the caller's two lambdas, of which each reply
     * runs at most one.
     */
    private class SubscribeCallback(
        private val channelId: String,
        private val onSuccess: () -> Unit,
        private val onFailure: () -> Unit,
    ) : ResponseCallback<ChannelSubscribeResult> {

        override fun onSuccess(
            request: TNRequest<ChannelSubscribeResult>?,
            result: CommandResult<ChannelSubscribeResult>?
        ) {
            // When the result or its data is null, neither lambda runs, so the caller hears
            // nothing. errNo 0 runs onSuccess; errNo 1001, for example, logs "code=1001" and runs
            // onFailure.
            result?.data?.let {
                when (val code = it.errNo.toInt()) {
                    0 -> {
                        ChannelSubscriptionLogger.log("channel:$channelId subscribe success!")
                        onSuccess()
                    }
                    else -> {
                        ChannelSubscriptionLogger.log("channel:$channelId subscribe failed (code=$code)!")
                        onFailure()
                    }
                }
            }
        }

        /**
         * Any error reported by the request runs onFailure; no code is logged because result is
         * not read here.
         */
        override fun onError(
            request: TNRequest<ChannelSubscribeResult>?,
            result: CommandResult<ChannelSubscribeResult>?
        ) {
            ChannelSubscriptionLogger.log("channel:$channelId subscribe failed!")
            onFailure()
        }

        /**
         * A cancelled request runs neither lambda.
         */
        override fun onCanceled(
            request: TNRequest<ChannelSubscribeResult>?,
            result: CommandResult<ChannelSubscribeResult>?
        ) = Unit
    }

    /**
     * Follows the same decision rules as SubscribeCallback, differing only in its log text.
     */
    private class UnsubscribeCallback(
        private val channelId: String,
        private val onSuccess: () -> Unit,
        private val onFailure: () -> Unit,
    ) : ResponseCallback<ChannelSubscribeResult> {

        override fun onSuccess(
            request: TNRequest<ChannelSubscribeResult>?,
            result: CommandResult<ChannelSubscribeResult>?
        ) {
            result?.data?.let {
                when (val code = it.errNo.toInt()) {
                    0 -> {
                        ChannelSubscriptionLogger.log("channel:$channelId unSubscribe success!")
                        onSuccess()
                    }
                    else -> {
                        ChannelSubscriptionLogger.log("channel:$channelId unSubscribe failed (code=$code)!")
                        onFailure()
                    }
                }
            }
        }

        override fun onError(
            request: TNRequest<ChannelSubscribeResult>?,
            result: CommandResult<ChannelSubscribeResult>?
        ) {
            ChannelSubscriptionLogger.log("channel:$channelId unSubscribe failed!")
            onFailure()
        }

        override fun onCanceled(
            request: TNRequest<ChannelSubscribeResult>?,
            result: CommandResult<ChannelSubscribeResult>?
        ) = Unit
    }

}
