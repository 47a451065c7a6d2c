/*
 * Wraps a request builder together with a typed data callback and a DataCallback listener.
 * sendRequest registers a response callback and submits the request. On success it passes the data
 * to callback first and then reports it to the listener; on error or cancellation it reports the
 * error to the listener with a false flag.
 */
package com.tencent.news.page.framework

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

class RequestHolder<T : Any?>(
    private val request: TNRequestBuilder<T>,
    private val callback: (data: T) -> Unit,
    private val listener: DataCallback
) {

    fun sendRequest() = request.response(object : ResponseCallback<T> {
        override fun onSuccess(call: TNRequest<T>, result: CommandResult<T>) {
            // Runs before onResult, so any state set by callback is already in place when the
            // listener is told.
            callback(result.data)
            listener.onResult(true, result.data)
        }

        override fun onError(call: TNRequest<T>, result: CommandResult<T>) {
            listener.onResult(false, result.error)
        }

        // Cancellation is reported exactly like an error, so the listener cannot tell the two
        // apart from the flag alone.
        override fun onCanceled(call: TNRequest<T>, result: CommandResult<T>) {
            listener.onResult(false, result.error)
        }

    }).submit()

}
