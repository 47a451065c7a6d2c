/*
 * Adapts a ResponseCallback to coroutines. An error resumes failureContinuation with a
 * TNRequestException that wraps the CommandResult, and a success resumes successContinuation with
 * the parsed data.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StateRspCallback(val successContinuation: CancellableContinuation<StateRsp>
                       , val failureContinuation: CancellableContinuation<StateRsp>): ResponseCallback<StateRsp> {
    override fun onError(req: TNRequest<StateRsp>?, commandResult: CommandResult<StateRsp>?) {
        failureContinuation.resumeWithException(TNRequestException(commandResult))
    }

    override fun onSuccess(req: TNRequest<StateRsp>?, commandResult: CommandResult<StateRsp>?) {
        // The non-null assertion means a null CommandResult throws a NullPointerException on the
        // callback's thread and does not resume the continuation.
        successContinuation.resume(commandResult!!.data)
    }

    override fun onCanceled(req: TNRequest<StateRsp>?, commandResult: CommandResult<StateRsp>?) {
    }
}
