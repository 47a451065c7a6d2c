/*
 * Fetches the user's red flower state with one GET request and exposes it as a suspend call. The
 * callback-based request is built and submitted on the IO dispatcher. StateRspParser turns the
 * JSON body into a StateRsp, and StateRspCallback resumes the suspended coroutine with that result
 * or with an exception. The catch blocks turn any such exception into a fallback response.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.log.LogFacade
import com.tencent.news.network.HostConfig
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object FlowerStateFetcher {

    /**
     * Throws only CancellationException when the caller is cancelled: any other failure, including a request error, is logged and returned as
     * a fallback StateRsp with code "-1".
     */
    suspend fun checkRedFlowerState(): StateRsp = try {
        withContext(Dispatchers.IO) {
            // The coroutine stays suspended until StateRspCallback resumes it; the same
            // continuation is passed as both its success and failure target.
            suspendCancellableCoroutine<StateRsp> {
                val url = "${HostConfig.getUrls().getRHost()}inews_activity/welfare_newspaper/get_user_state"
                val params = mapOf<String, String>()
                val submit = TNRequest.GetRequest<StateRsp>(url)
                        .responseOnMain(true)
                        .disableParams(false)
                        .jsonParser(StateRspParser.instance)
                        .addBodyParams(params).apply {
                    AppUtil.isDebugMode()
                }
                        .response(StateRspCallback(it, it))
                        .submit()
                // Cancelling the caller's coroutine also cancels the submitted request.
                it.invokeOnCancellation { submit.cancelRequest() }
            }.apply {
                LogFacade.warnMessage(TAG, "method:checkRedFlowerState code: $code msg:$msg")
            }
        }
    } catch (ex: CancellationException) {
        // Rethrowing lets cancellation propagate instead of becoming the fallback response.
        throw ex
    } catch (ex: Exception) {
        LogFacade.warnMessage(TAG, "method:checkRedFlowerState  ${ex.message}}")
        StateRsp("-1", "网络异常", StateData("1"))
    }

    private val TAG: String = "xyzRedFlower"
}
