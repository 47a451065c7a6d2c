/*
 * Turns callback-based network requests for comments into calls a coroutine can use. Fetching the
 * comment list suspends until a response callback resumes the coroutine, and a Gson-based parser
 * turns the response body into a CommentListDto. If the caller's coroutine is cancelled, the
 * pending request is cancelled as well. Liking a comment is sent without waiting for or reading
 * any reply.
 */
package com.tencent.news.newarch

import com.tencent.news.comment.CommentListDto
import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.suspends.TNRequestException
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.StringParser
import com.tencent.renews.network.base.command.TNRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CommentApi {

    /**
     * Returns null on any failure, including request errors and parse exceptions, so callers
     * cannot tell failure from an empty response; a cancellation is rethrown.
     */
    suspend fun fetchCommentList(params: Map<String, String>) =
        kotlin.runCatching {
            // The coroutine stays suspended until CommentResponseCallback resumes it. An error
            // resumes it with an exception, which runCatching catches, so the function returns
            // null.
            suspendCancellableCoroutine<CommentListDto> { continuation ->
                TNRequest.PostRequest<CommentListDto>(UrlConstants.readHostUrl + "getQQNewsComment")
                    .responseOnMain(true)
                    .disableParams(false)
                    .jsonParser(JsonParser2)
                    .addBodyParams(params)
                    .also {
                        AppUtil.isDebugMode()
                    }
                    .response(CommentResponseCallback(continuation, continuation))
                    .submit()
                    .run { continuation.invokeOnCancellation { cancelRequest() } }
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    /**
     * Posts to the write host rather than the read host. No callback is attached, so the caller
     * gets no success or failure signal.
     */
    fun supportComment(params: Map<String, String>) {
        TNRequest.post<Any>(UrlConstants.writeHostUrl + "supportQQNewsComment")
            .addBodyParams(params)
            .responseOnMain(true)
            .submit()
    }

    /**
     * Parses the raw response string with the shared Gson instance from GsonProvider2 into a
     * CommentListDto.
     */
    object JsonParser2 : StringParser<CommentListDto> {
        override fun parse(response: String?): CommentListDto? = parseCommentList(response)

        private fun parseCommentList(response: String?): CommentListDto? {
            return GsonProvider2.getGson().fromJson(response, CommentListDto::class.java)
        }
    }

    /**
     * Bridges the request callbacks to a coroutine. fetchCommentList passes the same continuation
     * for both success and error, so exactly one of them resumes it.
     */
    class CommentResponseCallback(
        private val successContinuation: CancellableContinuation<CommentListDto>,
        private val errorContinuation: CancellableContinuation<CommentListDto>
    ) : ResponseCallback<CommentListDto> {
        override fun onError(
            request: TNRequest<CommentListDto>?,
            commandResult: CommandResult<CommentListDto>?
        ) {
            // Wraps the failed CommandResult in a TNRequestException so the exception carries the
            // result to the coroutine.
            errorContinuation.resumeWithException(TNRequestException(commandResult))
        }

        override fun onSuccess(
            request: TNRequest<CommentListDto>?,
            commandResult: CommandResult<CommentListDto>?
        ) {
            // Resumes with the data the parser produced from the response.
            successContinuation.resume(commandResult!!.data)
        }

        override fun onCanceled(
            request: TNRequest<CommentListDto>?,
            commandResult: CommandResult<CommentListDto>?
        ) {
        }
    }

}
