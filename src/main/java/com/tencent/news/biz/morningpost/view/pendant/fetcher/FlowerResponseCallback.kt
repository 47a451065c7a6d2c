/*
 * Adapts the network library's callbacks to coroutines: success resumes successContinuation with
 * the response data, an error resumes failureContinuation with a TNRequestException, and
 * cancellation resumes neither.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FlowerResponseCallback(
    val successContinuation: CancellableContinuation<GetFlowerRsp>,
    val failureContinuation: CancellableContinuation<GetFlowerRsp>
) : ResponseCallback<GetFlowerRsp> {
    override fun onSuccess(tnRequest: TNRequest<GetFlowerRsp>?, commandResult: CommandResult<GetFlowerRsp>?) {
        // The double-bang throws a NullPointerException here if the library passes a null result.
        successContinuation.resume(commandResult!!.data)
    }
    /**
     * Leaves the suspended caller waiting, so it ends only if the caller's own coroutine is
     * cancelled.
     */
    override fun onCanceled(tnRequest: TNRequest<GetFlowerRsp>?, commandResult: CommandResult<GetFlowerRsp>?) {
        //do nothing
    }

    override fun onError(tnRequest: TNRequest<GetFlowerRsp>?, commandResult: CommandResult<GetFlowerRsp>?) {
        failureContinuation.resumeWithException(TNRequestException(commandResult))
    }
}
