/*
 * Null-safe forwarders that pass a request and its result to a possibly null ResponseCallback's
 * cancel, error or success hook; with a null receiver each call does nothing.
 */
package com.tencent.renews.network.base.command.ex

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

fun <T : Any> ResponseCallback<T?>?.notifyCanceled(tnRequest: TNRequest<T?>, tnResponse: CommandResult<T?>) {
    this?.onCanceled(tnRequest, tnResponse)
}

fun <T : Any> ResponseCallback<T?>?.notifyError(tnRequest: TNRequest<T?>, tnResponse: CommandResult<T?>) {
    this?.onError(tnRequest, tnResponse)
}

fun <T : Any> ResponseCallback<T?>?.notifySuccess(tnRequest: TNRequest<T?>, tnResponse: CommandResult<T?>) {
    this?.onSuccess(tnRequest, tnResponse)
}
