/*
 * Fetches the red flower count from a server endpoint as one suspend call. fetchFlowerNum builds a
 * GET request on the main thread and suspends until FlowerNumCallback resumes it. The callback
 * resumes with the object FlowerNumParser built from the JSON, or with an error. On success the
 * response is logged and returned; any failure other than cancellation becomes a fixed response
 * with code "-1".
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.log.LogFacade
import com.tencent.news.network.HostConfig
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 红花数量数据请求
 */
object FlowerNumFetcher {
    /**
     * 获取红花数量，请求失败时返回网络异常的结果
     */
    suspend fun fetchFlowerNum(): FlowerNumRsp {
        // Every exception except cancellation, including a failed request or a thrown parse error,
        // is turned into the code "-1" result; a cancelled caller gets the CancellationException.
        return try {
            // The request is built and submitted on the main thread; when the block returns, the
            // caller continues on its own dispatcher.
            withContext(Dispatchers.Main) {
                val url = HostConfig.getUrls().rHost + "inews_activity/welfare_newspaper/get_flower_num"
                // The map is empty, so addBodyParams adds no fields to the request.
                val param = mapOf<String, String>()
                val request = TNRequest.GetRequest<FlowerNumRsp>(url)

                // Suspends until a callback on FlowerNumCallback resumes the continuation. If the
                // coroutine is cancelled first, invokeOnCancellation cancels the submitted
                // request.
                val rsp = suspendCancellableCoroutine { continuation ->
                    request
                        .responseOnMain(true)
                        .disableParams(false)
                        .jsonParser(FlowerNumParser)
                        .addBodyParams(param)
                        .also { AppUtil.isDebugMode() }
                        .response(FlowerNumCallback(continuation))
                        .submit()
                        .also { submitted -> continuation.invokeOnCancellation { submitted.cancelRequest() } }
                }

                LogFacade.warnMessage("xyzRedFlower", "method:getFlowerNumcode code: ${rsp.code} msg:${rsp.msg}")
                rsp
            }
        } catch (e: CancellationException) {
            // This catch must stay above the Exception catch. CancellationException is an
            // Exception subclass, so without it a cancellation would become a "-1" result.
            throw e
        } catch (e: Exception) {
            LogFacade.warnMessage("xyzRedFlower", "method:getFlowerNumcode  ${e.message}}")
            // Callers can tell this fallback from a server reply by code "-1" and by data being
            // null.
            FlowerNumRsp(msg = "网络异常", code = "-1", data = null)
        }
    }

    // 请求成功时以返回的对象恢复协程，失败时抛出TNRequestException。
    private class FlowerNumCallback(private val continuation: CancellableContinuation<FlowerNumRsp>) : ResponseCallback<FlowerNumRsp> {
        override fun onError(request: TNRequest<FlowerNumRsp>?, cmdResult: CommandResult<FlowerNumRsp>?) {
            // The exception leaves suspendCancellableCoroutine and reaches the generic catch in
            // fetchFlowerNum.
            continuation.resumeWithException(TNRequestException(cmdResult))
        }

        override fun onSuccess(request: TNRequest<FlowerNumRsp>?, cmdSuccess: CommandResult<FlowerNumRsp>?) {
            continuation.resume(cmdSuccess!!.data)
        }

        /**
         * Nothing resumes the continuation here; cancelling the coroutine already ends the
         * suspension by itself.
         */
        override fun onCanceled(request: TNRequest<FlowerNumRsp>?, cmdCanceled: CommandResult<FlowerNumRsp>?) {
        }
    }

    // 将返回的json解析为FlowerNumRsp
    private object FlowerNumParser : StringParser<FlowerNumRsp> {
        override fun parse(response: String): FlowerNumRsp {
            // Fields missing from the JSON stay null, which the nullable properties of
            // FlowerNumRsp allow.
            return GsonProvider2.getGson().fromJson(response, FlowerNumRsp::class.java)
        }
    }
}
