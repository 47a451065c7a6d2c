/*
 * Wraps a ResponseCallback so each outcome is first reported through
 * ApiPerfReporter.reportNetworkEvent and then passed unchanged to the delegate, if there is one.
 * Success is coded 200, error uses the result's status code or -1, and cancel is coded -2.
 */
package com.tencent.news.perf.api

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class ReportingCallback(
    private val delegate: ResponseCallback<Any>?
) : ResponseCallback<Any> {
    override fun onSuccess(request: TNRequest<Any>?, result: CommandResult<Any>?) {
        ApiPerfReporter.reportNetworkEvent(
            url = request?.urlString,
            code = 200,
            message = "Success"
        )
        delegate?.onSuccess(request, result)
    }

    override fun onError(
        request: TNRequest<Any>?,
        result: CommandResult<Any>?
    ) {
        // With a null result, the code becomes -1 and the null message is later reported as
        // "Unknown".
        ApiPerfReporter.reportNetworkEvent(
            url = request?.urlString,
            code = result?.statusCode ?: -1,
            message = result?.statusMessage
        )
        delegate?.onError(request, result)
    }

    override fun onCanceled(
        request: TNRequest<Any>?,
        result: CommandResult<Any>?
    ) {
        // -2 keeps cancels apart from errors without a result, which use -1.
        ApiPerfReporter.reportNetworkEvent(
            url = request?.urlString,
            code = -2,
            message = "Canceled"
        )
        delegate?.onCanceled(request, result)
    }
}
