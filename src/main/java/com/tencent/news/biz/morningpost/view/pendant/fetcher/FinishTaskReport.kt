/*
 * Performs the finish-task call of the welfare newspaper activity and logs the server's code and
 * message. finishTask switches to the main dispatcher and builds a request to the finish_task path
 * on the R host. It parses the reply with FinishTaskResponseParser and suspends until
 * FinishTaskCallback resumes it.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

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

object FinishTaskReport {
        /**
         * Throws only on cancellation: any other exception inside, including a failed request, shows a toast and
         * returns SyncStateData("-1","网络异常") instead.
         */
        suspend fun finishTask( ): SyncStateData {
            return try {
                withContext(Dispatchers.Main){
                    val url =HostConfig.getUrls().getRHost()+"inews_activity/welfare_newspaper/finish_task"
                    val s1 = TNRequest.GetRequest<SyncStateData>(url)
                    val result: SyncStateData = suspendCancellableCoroutine {
                        val b1 = s1.responseOnMain(true).disableParams(false).jsonParser(FinishTaskResponseParser).addBodyParams(mapOf<String, String>())
                        AppUtil.isDebugMode()
                        // The same continuation serves success and error, so a failed request
                        // resumes it with TNRequestException, which the generic catch below turns
                        // into the fallback result.
                        b1.response(FinishTaskCallback(it, it))
                        val x1 = b1.submit()
                        // Cancelling the coroutine also cancels the submitted request.
                        it.invokeOnCancellation { x1.cancelRequest() }
                    }
                    LogFacade.warnMessage("zjmRedFlower","method:finishTask  code: "+result.code+" msg:"+result.msg)
                    return@withContext result
                }
            }catch (e: CancellationException){
                // Rethrown so the caller's cancellation propagates instead of producing a toast
                // and a fallback value.
                throw e
            }catch (e: Exception){
                ToastHelper2.getInstance().showWithDuration("网络异常，请稍后重试", 0)
                LogFacade.warnMessage("zjmRedFlower","method:finishTask  ${e.message}}")
                SyncStateData("-1","网络异常")
            }

        }

}
