/*
 * Adapts a plain lambda to the network library's ResponseCallback for LiveStatus replies, so that
 * only successful data reaches the lambda while cancellations and errors are dropped silently.
 */
package com.tencent.news.rose.utils

import com.tencent.news.model.pojo.LiveStatus
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 内部回调类
 */
class LiveStatusCallback(
    private val callback: (LiveStatus) -> Unit
) : ResponseCallback<LiveStatus> {
    override fun onSuccess(request: TNRequest<LiveStatus>?, response: CommandResult<LiveStatus>?) {
        val resp = response?.data
        // A null response, null data or any retCode other than the string "0" skips the callback.
        if (resp != null && resp.retCode == "0") {
            callback(resp)
        }
    }

    override fun onCanceled(request: TNRequest<LiveStatus>?, response: CommandResult<LiveStatus>?) {}

    override fun onError(request: TNRequest<LiveStatus>?, response: CommandResult<LiveStatus>?) {}
}
