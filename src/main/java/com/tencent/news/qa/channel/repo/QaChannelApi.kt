/*
 * Fetches a question ranking list by POSTing body params to the ranking endpoint and suspending
 * until the network callback answers. getQaRankList wraps the callback-based TNRequest in a
 * cancellable coroutine. ContinuationCallback resumes that coroutine with the parsed DTO on
 * success, or with an exception on error. Cancelling the coroutine cancels the request in flight.
 * JsonParser2 turns the response text into QaChannelListDto with Gson.
 */
package com.tencent.news.qa.channel.repo

import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.model.QaChannelListDto
import com.tencent.news.suspends.TNRequestException
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.StringParser
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class QaChannelApi {

    /**
     * The map is sent unchanged as the POST body params; the result is the parsed DTO, or null on
     * any failure.
     */
    suspend fun getQaRankList(rankId: Map<String, String>): QaChannelListDto? {
        return try {
            // Every failure except cancellation, including the TNRequestException raised from
            // onError, is caught below and turned into null, so callers see null for both error and
            // empty data.
            suspendCancellableCoroutine {
                val request = TNRequest.PostRequest<QaChannelListDto>(
                    UrlConstants.readHostUrl + "gw/event/ranking_lists"
                )
                // Responses come back on the main thread, parsed by JsonParser2 before the
                // callback runs.
                val requestBuilder = request
                    .responseOnMain(true)
                    .disableParams(false)
                    .jsonParser(JsonParser2)
                    .addBodyParams(
                        rankId
                    )
                if (AppUtil.isDebugMode()) {
                }
                // submit() returns the call handle, and the cancellation hook keeps it so that a
                // cancelled coroutine also aborts the network request.
                requestBuilder.response(
                    ContinuationCallback(it, it)
                ).submit()
                    .let { call ->
                        it.invokeOnCancellation {
                            call.cancelRequest()
                        }
                    }

            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // CancellationException is rethrown above, so cancellation still propagates.
            null
        }
    }

    object JsonParser2 : StringParser<QaChannelListDto> {
        override fun parse(text: String): QaChannelListDto? {
            // Gson returns null for empty text, so an empty body resumes the caller with null.
            return GsonProvider2.getGson().fromJson(text, QaChannelListDto::class.java)
        }
    }

    /**
     * getQaRankList passes the same continuation for both parameters, so success and error resume
     * the one suspended call.
     */
    private class ContinuationCallback(
        private val successContinuation: CancellableContinuation<QaChannelListDto?>,
        private val errorContinuation: CancellableContinuation<QaChannelListDto?>
    ) : ResponseCallback<QaChannelListDto> {
        override fun onCanceled(
            p0: TNRequest<QaChannelListDto>?,
            p1: CommandResult<QaChannelListDto>?
        ) {
        }

        override fun onSuccess(
            p0: TNRequest<QaChannelListDto>?,
            p1: CommandResult<QaChannelListDto>?
        ) {
            // Resumes the caller with the data held in the result, which may itself be null.
            successContinuation.resume(p1!!.data)
        }

        override fun onError(
            p0: TNRequest<QaChannelListDto>?,
            p1: CommandResult<QaChannelListDto>?
        ) {
            errorContinuation.resumeWithException(TNRequestException(p1))
        }
    }
}
