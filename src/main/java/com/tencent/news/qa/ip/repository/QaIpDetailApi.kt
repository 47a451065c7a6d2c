/*
 * Fetches a ranking list by posting to a ranking endpoint, and wraps the callback-based TNRequest
 * in a suspend function. getQaRankList builds and submits the request and hands the continuation
 * to a RankCallback. It also links coroutine cancellation to cancelling the request. JsonParser2
 * turns the response body into a QaChannelListDto through Gson. Success resumes with that data,
 * while an error resumes with a TNRequestException, which runCatching turns into null.
 */
package com.tencent.news.qa.ip.repository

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
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class QaIpDetailApi {

    /**
     * A stateless singleton whose parse and parseJson do the same Gson conversion, so parseJson
     * can also be called outside the request pipeline.
     */
    object JsonParser2 : StringParser<QaChannelListDto> {

        override fun parse(result: String): QaChannelListDto? = parseJson(result)

        fun parseJson(result: String): QaChannelListDto? =
            GsonProvider2.getGson().fromJson(result, QaChannelListDto::class.java)
    }

    /**
     * Posts the params as the request body and suspends until a callback resumes it. Any failure
     * other than cancellation, including an onError response, comes back as null rather than an exception.
     */
    suspend fun getQaRankList(
        param: Map<String, String>
    ): QaChannelListDto? = runCatching {
        suspendCancellableCoroutine<QaChannelListDto?> { cancellableContinuation ->
            val tNRequest = TNRequest.PostRequest<QaChannelListDto>("${UrlConstants.readHostUrl}gw/event/ranking_lists")
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(JsonParser2)
                .addBodyParams(param)
                .apply {
                    AppUtil.isDebugMode()
                }
                .response(RankCallback(cancellableContinuation, cancellableContinuation))
                .submit()

            // Registered after submit so that cancelling the coroutine also cancels the request in
            // flight; the coroutine suspends once this lambda returns.
            cancellableContinuation.invokeOnCancellation { tNRequest.cancelRequest() }
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    /**
     * getQaRankList passes the same continuation as both arguments, so whichever of success or
     * error arrives resumes that one coroutine.
     */
    class RankCallback constructor(
        private val continuation: CancellableContinuation<QaChannelListDto?>,
        private val errContinuation: CancellableContinuation<QaChannelListDto?>
    ) : ResponseCallback<QaChannelListDto> {
        override fun onError(request: TNRequest<QaChannelListDto>?, result: CommandResult<QaChannelListDto>?) {
            // The exception is thrown at the suspend point in getQaRankList, where runCatching
            // catches it and the call returns null.
            errContinuation.resumeWithException(TNRequestException(result))
        }

        override fun onCanceled(request: TNRequest<QaChannelListDto>?, result: CommandResult<QaChannelListDto>?) {
            // Nothing to do when request is canceled
        }

        override fun onSuccess(request: TNRequest<QaChannelListDto>?, result: CommandResult<QaChannelListDto>?) {
            continuation.resume(result!!.data)
        }
    }
}
