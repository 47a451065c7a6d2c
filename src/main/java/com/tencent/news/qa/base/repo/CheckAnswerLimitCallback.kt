/*
 * Bridges the callback-based network request for the answer-limit check into a coroutine: the
 * request layer calls onSuccess or onError, and each resumes a suspended continuation, so the
 * awaiting caller gets the parsed CheckAnswerLimitDto or an exception.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CheckAnswerLimitCallback(
    private val successContinuation: CancellableContinuation<CheckAnswerLimitDto>,
    private val errorContinuation: CancellableContinuation<CheckAnswerLimitDto>
) : ResponseCallback<CheckAnswerLimitDto> {
    override fun onError(p0: TNRequest<CheckAnswerLimitDto>?, commandResult: CommandResult<CheckAnswerLimitDto>?) {
        // Wraps the failed result in TNRequestException so that the suspended caller receives the
        // error as a thrown exception.
        this.errorContinuation.resumeWithException(TNRequestException(commandResult))
    }

    override fun onSuccess(p0: TNRequest<CheckAnswerLimitDto>?, commandResult: CommandResult<CheckAnswerLimitDto>?) {
        this.successContinuation.resume(commandResult!!.data)
    }

    override fun onCanceled(p0: TNRequest<CheckAnswerLimitDto>?, p1: CommandResult<CheckAnswerLimitDto>?) {
    }
}
