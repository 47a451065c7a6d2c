/*
 * Bridges the network layer's response callback to coroutines, so a suspended caller gets the
 * parsed SyncStateData as a return value or the failure as a thrown exception.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FinishTaskCallback(val successContinuation :CancellableContinuation<SyncStateData>, val errorContinuation :CancellableContinuation<SyncStateData>) : ResponseCallback<SyncStateData> {
    override fun onCanceled(request: TNRequest<SyncStateData>?, result: CommandResult<SyncStateData>?) {
    }

    override fun onError(request: TNRequest<SyncStateData>?, result: CommandResult<SyncStateData>?) {
        // A failed request reaches the suspended caller as a thrown TNRequestException built from
        // the whole CommandResult.
        errorContinuation.resumeWithException(TNRequestException(result))
    }

    override fun onSuccess(request: TNRequest<SyncStateData>?, result: CommandResult<SyncStateData>?) {
        // Resumes with the data already parsed by the request's JSON parser; a null result throws
        // here instead.
        successContinuation.resume(result!!.data)
    }

}
