/*
 * Adapts the answer-deletion request's callbacks to a suspended coroutine: onSuccess resumes it
 * with the parsed DeleteQaDto, and onError resumes it by throwing.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.qa.model.DeleteQaDto
import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DeleteAnswerCallback(
    private val successContinuation: CancellableContinuation<DeleteQaDto>,
    private val errorContinuation: CancellableContinuation<DeleteQaDto>
) : ResponseCallback<DeleteQaDto> {
    /**
     * QaBaseApi passes one continuation as both constructor arguments, and a continuation can be
     * resumed only once, so each request must end in a single onSuccess or onError call.
     */
    override fun onError(p0: TNRequest<DeleteQaDto>?, commandResult: CommandResult<DeleteQaDto>?) {
        this.errorContinuation.resumeWithException(TNRequestException(commandResult))
    }

    override fun onSuccess(p0: TNRequest<DeleteQaDto>?, commandResult: CommandResult<DeleteQaDto>?) {
        this.successContinuation.resume(commandResult!!.data)
    }

    override fun onCanceled(p0: TNRequest<DeleteQaDto>?, p1: CommandResult<DeleteQaDto>?) {
    }
}
