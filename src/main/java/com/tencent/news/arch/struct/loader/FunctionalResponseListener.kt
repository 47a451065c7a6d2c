/*
 * Adapts the three ResponseCallback events into one lambda. Success passes true and a null
 * RequestError. Error and cancellation both pass false and a RequestError built from the result's
 * message and throwable, so the lambda cannot tell those two apart. Every call also receives the
 * request and result wrapped in a TNNetworkPair.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

open class FunctionalResponseListener<T>(
    val callback: (isSuccess: Boolean, data: T?, pair: TNNetworkPair<T>, e: RequestError?) -> Unit
) : ResponseCallback<T> {

    override fun onCanceled(request: TNRequest<T>, result: CommandResult<T>) {
        callback(false, result.data, TNNetworkPair(request, result), RequestError(result.message, result.error))
    }

    override fun onError(request: TNRequest<T>, result: CommandResult<T>) {
        callback(false, result.data, TNNetworkPair(request, result), RequestError(result.message, result.error))
    }

    override fun onSuccess(request: TNRequest<T>, result: CommandResult<T>) {
        callback(true, result.data, TNNetworkPair(request, result), null)
    }
}
