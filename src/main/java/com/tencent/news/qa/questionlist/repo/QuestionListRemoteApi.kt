/*
 * Posts a map of body parameters to the question-list endpoint and suspends until the network
 * callback answers. A Gson-backed parser turns the JSON body into a QuestionListDto. A success
 * callback resumes the coroutine with the parsed data, and an error callback resumes it with a
 * TNRequestException. runCatching turns that exception into null, so callers get a DTO or null.
 * Cancelling the coroutine also cancels the submitted request.
 */
package com.tencent.news.qa.questionlist.repo

import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.questionlist.model.QuestionListDto
import com.tencent.news.suspends.TNRequestException
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.StringParser
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class QuestionListRemoteApi {
    private val url = "news_feed/question_list"

    /**
     * Returns null when the request fails and also when a successful response has null data, so
     * callers cannot tell the two cases apart.
     */
    suspend fun fetch(map: Map<String, String>): QuestionListDto? = kotlin.runCatching {
        suspendCancellableCoroutine<QuestionListDto?> { continuation ->
            TNRequest.PostRequest<QuestionListDto>(UrlConstants.readHostUrl + url)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(QuestionListParser)
                .addBodyParams(map)
                .also {
                    AppUtil.isDebugMode()
                }
                .response(QuestionListCallback(continuation, continuation))
                .submit().let {
                    // This runs after submit so that the request handle returned by submit can be
                    // cancelled together with the coroutine.
                    continuation.invokeOnCancellation { _ ->
                        it.cancelRequest()
                    }
                }
        }
    }.getOrNull()

    /**
     * A stateless object, so one instance serves every request; Gson maps the raw JSON string onto
     * QuestionListDto.
     */
    private object QuestionListParser : StringParser<QuestionListDto> {
        override fun parse(string: String?): QuestionListDto =
            GsonProvider2.getGson().fromJson(string, QuestionListDto::class.java)
    }

    /**
     * fetch passes the same continuation as both parameters, so success and error resume one
     * suspended call.
     */
    private class QuestionListCallback(
        private val successContinuation: CancellableContinuation<QuestionListDto?>,
        private val errorContinuation: CancellableContinuation<QuestionListDto?>
    ) : ResponseCallback<QuestionListDto> {
        override fun onError(request: TNRequest<QuestionListDto>?, response: CommandResult<QuestionListDto>?) {
            // This exception is rethrown from suspendCancellableCoroutine, where runCatching in
            // fetch converts it to null.
            errorContinuation.resumeWithException(TNRequestException(response))
        }

        override fun onSuccess(request: TNRequest<QuestionListDto>?, response: CommandResult<QuestionListDto>?) {
            // The response's data may itself be null, and fetch returns it unchanged.
            successContinuation.resume(response!!.data)
        }

        override fun onCanceled(request: TNRequest<QuestionListDto>?, response: CommandResult<QuestionListDto>?) {
        }
    }
}
