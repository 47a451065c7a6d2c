/*
 * Converts the parsed rose-live subscription response into ability callbacks. A success response
 * whose code is 0 gives errCode SUCCESS with the subscription status as result, or an empty string
 * if the status is absent. Any other success response, including one with no parsed body, gives
 * errCode equal to the response code (or -1) and "api error". Network errors report the status
 * code or -1, and cancellations report an error message.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.callbackError
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class SubscribeRoseLiveCallback(private val callback: (Map<String, Any?>) -> Unit) :
    ResponseCallback<RoseSubscribeResult> {
    override fun onSuccess(
        request: TNRequest<RoseSubscribeResult>?,
        result: CommandResult<RoseSubscribeResult>?
    ) {
        result?.data?.let {
            // Business code 0 marks success; for example, a body with code 3 falls through and
            // sends errCode 3.
            if (it.code == 0) {
                handleResult(it)
                return
            }
        }

        callback(
            mapOf(
                "errCode" to (result?.data?.code ?: -1),
                "errStr" to "api error",
            )
        )
    }

    /**
     * Public, so an already parsed result can be fed in directly, and it always reports success.
     */
    fun handleResult(result: RoseSubscribeResult) {
        callback(
            mapOf(
                "errCode" to AbilityCallbackErrorCode.SUCCESS.eCode,
                "result" to (result.data?.status ?: ""),
            )
        )
    }

    override fun onError(request: TNRequest<RoseSubscribeResult>?, result: CommandResult<RoseSubscribeResult>?) {
        callback(
            mapOf(
                "errCode" to (result?.statusCode ?: -1),
                "errStr" to "response error",
            )
        )
    }

    override fun onCanceled(request: TNRequest<RoseSubscribeResult>?, result: CommandResult<RoseSubscribeResult>?) {
        callbackError("response canceled)", callback)
    }
}
