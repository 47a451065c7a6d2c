/*
 * Wraps a request as a completion callback that cancels that request when called.
 */
package com.tencent.news.suspends

import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.renews.network.base.command.TNRequest

/**
 * 协程结束时的回调，取消对应的网络请求
 */
internal class GetErrorHandler(private val request: TNRequest<TNBaseModel>) : (Throwable?) -> Unit {
    /**
     * Cancels whether the throwable is null or not, since it is never read.
     */
    override fun invoke(throwable: Throwable?) {
        request.cancelRequest()
    }
}
