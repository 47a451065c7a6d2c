package com.tencent.news.qa.repo

import com.tencent.news.constants.UrlConstants
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qa.model.AnswerListDto
import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.news.qa.model.UnCheckAnswerDetailDto
import com.tencent.news.suspends.TNRequestException
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.StringParser
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 问答回答详情页的接口：每个方法把调用方的参数作为 body 参数 POST 到 READ_HOST_URL 下的一个相对路径，
 * 返回解析后的 DTO，任何失败（网络、解析）都返回 null，与 QaBaseApi 相同。
 */
internal class QADetailApi {

    // 问题的回答列表（按 cursor 分页）
    private val answerListPath = "v1/answer/list"

    // 回答入口校验接口，与 QaBaseApi 的 check_limit 相同
    private val checkLimitPath = "v1/answer/check_limit"

    // 未审核回答的详情
    private val unCheckAnswerDetailPath = "v1/answer/uncheck_detail"

    suspend fun getQADetailList(params: Map<String, String?>): AnswerListDto? =
        post(answerListPath, params, AnswerListDto::class.java)

    suspend fun checkAnswerLimit(params: Map<String, String?>): CheckAnswerLimitDto? =
        post(checkLimitPath, params, CheckAnswerLimitDto::class.java)

    suspend fun getUnCheckAnswerDetail(params: Map<String, String?>): UnCheckAnswerDetailDto? =
        post(unCheckAnswerDetailPath, params, UnCheckAnswerDetailDto::class.java)

    /**
     * Null parameter values are left out of the body. runCatching turns a network error or a parse
     * error into null; a cancellation is rethrown to the caller.
     */
    private suspend fun <T : Any> post(path: String, params: Map<String, String?>, type: Class<T>): T? = runCatching {
        val body = params.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
        suspendCancellableCoroutine<T> { continuation ->
            TNRequest.PostRequest<T>(UrlConstants.readHostUrl + path)
                .responseOnMain(true)
                .disableParams(false)
                .jsonParser(StringParser<T> { GsonProvider2.getGson().fromJson(it, type) })
                .addBodyParams(body)
                .apply {
                    response(object : ResponseCallback<T> {
                        override fun onError(request: TNRequest<T>?, result: CommandResult<T>?) {
                            continuation.resumeWithException(TNRequestException(result))
                        }

                        override fun onSuccess(request: TNRequest<T>?, result: CommandResult<T>?) {
                            continuation.resume(result!!.data)
                        }

                        override fun onCanceled(request: TNRequest<T>?, result: CommandResult<T>?) {
                        }
                    })
                }
                .submit()
                .let { task -> continuation.invokeOnCancellation { task.cancelRequest() } }
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
