/*
 * Receives a finished request with its parsed response or an HttpError.
 */
package com.tencent.ams.dynamicwidget.http

interface ResponseCallback<R : BaseResponse2> {
    fun onFailure(request: BaseRequest<R>, error: HttpError)
    fun onSuccess(request: BaseRequest<R>, response: R)
}
