/*
 * Calls the flower-receiving endpoint once and returns its GetFlowerRsp: the request is built and
 * submitted on the main thread, the coroutine suspends until FlowerResponseCallback resumes it,
 * and the returned code and message are logged.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.widget.Toast
import com.tencent.news.log.LogFacade
import com.tencent.news.network.HostConfig
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object GetFlowerReport {

    /**
     * Never throws to the caller except on cancellation: any other exception, including a request
     * error, shows a toast and yields code "-1" instead.
     */
    suspend fun receiveFlower() = try {
        withContext(Dispatchers.Main) {
            val url = HostConfig.getUrls().rHost + "inews_activity/welfare_newspaper/receive_flower"
            val params = mapOf<String, String>()
            suspendCancellableCoroutine<GetFlowerRsp> {
                val request = TNRequest.GetRequest<GetFlowerRsp>(url)
                    .responseOnMain(true)
                    .disableParams(false)
                    .jsonParser(FlowerRspParser)
                    .addBodyParams(params)
                    .response(FlowerResponseCallback(it, it))
                AppUtil.isDebugMode()
                val httpCall = request.submit()
                // If the caller's coroutine is cancelled, the submitted call is cancelled as well
                // through cancelRequest.
                it.invokeOnCancellation { httpCall.cancelRequest() }
            }.apply {
                LogFacade.warnMessage("zjmRedFlower", "method:receiveFlower  code: ${this.code} msg:${this.msg}")
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation reaches the caller instead of being turned into the "-1"
        // fallback by the general catch below.
        throw e
    } catch (e: Exception) {
        ToastHelper2.getInstance().showWithDuration("网络异常，请稍后重试", Toast.LENGTH_SHORT)
        LogFacade.warnMessage("zjmRedFlower", "method:receiveFlower  " + e.message + "}")
        GetFlowerRsp("-1", "网络异常")
    }
}
