/*
 * Exposes five question-and-answer operations as suspend functions, each of which POSTs form
 * parameters to a path under the read host and returns the parsed DTO or null. Every method builds
 * a TNRequest.PostRequest with its own parser and callback, submits it inside
 * suspendCancellableCoroutine, and lets the callback resume the coroutine. Cancelling the caller
 * cancels the submitted request.
 */
package com.tencent.news.qa.base.repo

import com.tencent.news.constants.UrlConstants
import com.tencent.news.qa.base.model.PublishQuestionDto
import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.news.qa.model.DeleteQaDto
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.suspendCancellableCoroutine

class QaBaseApi {
    /**
     * These are relative endpoint paths; each is appended to UrlConstants.readHostUrl when a
     * request is built.
     */
    private var ugcPublishPath = "v1/question/ugc_publish"

    // 删除回答接口
    private var deleteAnswerPath = "v1/qa/delete"

    // 删除问题接口
    private var userDeletePath = "v1/question/user_delete"

    // 更新问题接口
    private var ugcUpdatePath = "v1/question/ugc_update"

    // 回答页回答入口校验接口
    private var checkLimitPath = "v1/answer/check_limit"

    /**
     * Returns the publish result, or null when the request fails, parsing throws or the callback
     * resumes with TNRequestException, because runCatching catches every exception and getOrNull
     * discards it.
     */
    suspend fun quickAsk(params: Map<String, String>): PublishQuestionDto? = runCatching {
        suspendCancellableCoroutine<PublishQuestionDto> {
            TNRequest.PostRequest<PublishQuestionDto>(UrlConstants.readHostUrl + ugcPublishPath)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(PublishQuestionParser)
                .addBodyParams(params)
                .also { AppUtil.isDebugMode() }
                .apply { response(QuickAskCallback(it, it)) }
                .submit()
                .let { task -> it.invokeOnCancellation { task.cancelRequest() } }
        }
    }.getOrNull()

    /**
     * Follows the same flow as quickAsk against the update path, using UpdateQuestionParser and
     * UpdateQuestionCallback, and also yields a PublishQuestionDto or null.
     */
    suspend fun updateQuestion(params: Map<String, String>): PublishQuestionDto? = runCatching {
        suspendCancellableCoroutine<PublishQuestionDto> {
            TNRequest.PostRequest<PublishQuestionDto>(UrlConstants.readHostUrl + ugcUpdatePath)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(UpdateQuestionParser)
                .addBodyParams(params)
                .also { AppUtil.isDebugMode() }
                .apply { response(UpdateQuestionCallback(it, it)) }
                .submit()
                .let { task -> it.invokeOnCancellation { task.cancelRequest() } }
        }
    }.getOrNull()

    /**
     * Posts params to the answer-delete path; a null result means the call failed in some way.
     */
    suspend fun deleteAnswer(params: Map<String, String>): DeleteQaDto? = runCatching {
        suspendCancellableCoroutine<DeleteQaDto> {
            TNRequest.PostRequest<DeleteQaDto>(UrlConstants.readHostUrl + deleteAnswerPath)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(DeleteAnswerParser)
                .addBodyParams(params)
                .also { AppUtil.isDebugMode() }
                .apply { response(DeleteAnswerCallback(it, it)) }
                .submit()
                .let { task -> it.invokeOnCancellation { task.cancelRequest() } }
        }
    }.getOrNull()

    suspend fun deleteQuestion(params: Map<String, String>): DeleteQaDto? = runCatching {
        suspendCancellableCoroutine<DeleteQaDto> {
            TNRequest.PostRequest<DeleteQaDto>(UrlConstants.readHostUrl + userDeletePath)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(DeleteQuestionParser)
                .addBodyParams(params)
                .also { AppUtil.isDebugMode() }
                .apply { response(DeleteQuestionCallback(it, it)) }
                .submit()
                .let { task -> it.invokeOnCancellation { task.cancelRequest() } }
        }
    }.getOrNull()

    /**
     * Checks the answer-entry limit; like the other methods, it returns null instead of throwing.
     */
    suspend fun checkPubEntry(params: Map<String, String>): CheckAnswerLimitDto? = runCatching {
        suspendCancellableCoroutine<CheckAnswerLimitDto> {
            TNRequest.PostRequest<CheckAnswerLimitDto>(UrlConstants.readHostUrl + checkLimitPath)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(CheckAnswerLimitParser)
                .addBodyParams(params)
                .also { AppUtil.isDebugMode() }
                .apply { response(CheckAnswerLimitCallback(it, it)) }
                .submit()
                .let { task -> it.invokeOnCancellation { task.cancelRequest() } }
        }
    }.getOrNull()
}
