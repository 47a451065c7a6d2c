/*
 * Resumes the coroutine suspended in QaBaseApi.updateQuestion when the update request finishes,
 * with the parsed PublishQuestionDto on success or with a TNRequestException built from the failed
 * result on error.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.qa.base.model.PublishQuestionDto
import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UpdateQuestionCallback(
    private val successContinuation: CancellableContinuation<PublishQuestionDto>,
    private val errorContinuation: CancellableContinuation<PublishQuestionDto>
) : ResponseCallback<PublishQuestionDto> {
    override fun onError(p0: TNRequest<PublishQuestionDto>?, commandResult: CommandResult<PublishQuestionDto>?) {
        this.errorContinuation.resumeWithException(TNRequestException(commandResult))
    }

    override fun onSuccess(p0: TNRequest<PublishQuestionDto>?, commandResult: CommandResult<PublishQuestionDto>?) {
        this.successContinuation.resume(commandResult!!.data)
    }

    /**
     * Leaves the continuation untouched; cancellation is driven from the coroutine side, where the
     * invokeOnCancellation handler in QaBaseApi cancels the request.
     */
    override fun onCanceled(p0: TNRequest<PublishQuestionDto>?, p1: CommandResult<PublishQuestionDto>?) {
    }
}
