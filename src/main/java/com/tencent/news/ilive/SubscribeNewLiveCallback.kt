/*
 * Turns the network outcome of a new-live subscription request into ability callbacks. Any success
 * response gives a plain success, a failure gives an error map with the status code (or -1 when
 * there is no result), and a cancellation gives an error message. The response body is never read.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class SubscribeNewLiveCallback(private val callback: (Map<String, Any?>) -> Unit) :
    ResponseCallback<String> {
    override fun onSuccess(request: TNRequest<String>?, result: CommandResult<String>?) {
        callbackSuccess(callback)
    }

    override fun onError(request: TNRequest<String>?, result: CommandResult<String>?) {
        callback(
            mapOf(
                "errCode" to (result?.statusCode ?: -1),
                "errStr" to "response error",
            )
        )
    }

    override fun onCanceled(request: TNRequest<String>?, result: CommandResult<String>?) {
        callbackError("response canceled)", callback)
    }
}
