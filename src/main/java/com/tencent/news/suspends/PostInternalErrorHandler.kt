/*
 * Wraps a Parcelable-typed request as a completion callback that cancels that request when called.
 */
package com.tencent.news.suspends

import android.os.Parcelable
import com.tencent.renews.network.base.command.TNRequest

/**
 * 协程结束时的回调，取消对应的网络请求
 */
internal class PostInternalErrorHandler(private val request: TNRequest<Parcelable>) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so any completion, normal or failed, cancels the request.
     */
    override fun invoke(throwable: Throwable?) {
        request.cancelRequest()
    }
}
