/*
 * Turns a one-shot string response into exactly one NetworkResponse for the shared-code callback.
 * Success passes result.data as the body. Error and cancel pass an empty body with a failure
 * result that carries a message and the error. Unlike ObjectResponseCallback, onSuccess neither
 * checks cancellation nor touches bodySource.
 */
package com.tencent.news.kmm

import com.tencent.news.core.extension.ResultExFactory
import com.tencent.news.core.platform.api.NetworkResponse
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

internal class StringResponseCallback(
    private val callback: (NetworkResponse) -> Unit
) : ResponseCallback<String> {

    override fun onSuccess(
        request: TNRequest<String>,
        result: CommandResult<String>
    ) {
        callback.invoke(
            NetworkResponse(
                StringUtil.nullToEmpty(result.data),
                ResultExFactory.success()
            )
        )
    }

    override fun onError(
        request: TNRequest<String>,
        result: CommandResult<String>
    ) {
        callback.invoke(
            NetworkResponse(
                "",
                ResultExFactory.failure<String?>().apply {
                    this.msg = "error: ${result.message}"
                    this.error = result.error
                    // On error the code comes from the result's statusCode, and the message is
                    // prefixed with "error: ".
                    this.errorCode = result.statusCode
                }
            )
        )

    }

    override fun onCanceled(
        request: TNRequest<String>,
        result: CommandResult<String>
    ) {
        callback.invoke(
            NetworkResponse(
                "",
                ResultExFactory.failure<String?>().apply {
                    this.msg = "request is canceled"
                    this.error = result.error
                    // This is the same fixed code ObjectResponseCallback uses, so both callbacks
                    // report cancellation with one value.
                    this.errorCode = -9527002
                }
            )
        )
    }
}
