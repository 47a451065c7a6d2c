/*
 * Sends a reservation or a cancellation for one item to the order update endpoint and suspends
 * until the response arrives. The parameters are gathered into a map and each entry is added to a
 * JsonRequest. AppointmentParser turns the body into an Appointment. AppointmentCallback gets the
 * same continuation for both outcomes, so success resumes with the parsed value and failure throws
 * inside the try. Every Throwable raised there is caught, and the function then returns null.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.constants.UrlConstants
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * isOrder picks the type value: true sends 1 and false sends 2. A null articleType is sent as an
 * empty string.
 */
internal suspend fun fetchAppointment(cmsid: String, isOrder: Boolean, articleType: String?): Appointment? {
    return try {
        // 构造
        val param =
            listOf(
                PARAM_SUID to SuidFetcher.getInstance().suid,
                PARAM_CMSID to cmsid,
                PARAM_TYPE to (if (isOrder) ORDER else CANCEL_ORDER),
                PARAM_ARTICLE_TYPE to (articleType ?: "")
            ).associateBy({ it.first }, { it.second })
        // The endpoint path is appended to the read host URL, and every entry of the parameter map
        // becomes one request parameter.
        val request = JsonRequest<Appointment?>(UrlConstants.readHostUrl + REQUEST_URL)
            .apply {
                for ((key, value) in param) {
                    addParam(key, value)
                }
            }
        val headers = mapOf<String, String>()
        suspendCancellableCoroutine { continuation ->
            val tnRequest = request.responseOnMain(true)
                    .disableParams(false)
                    .jsonParser(parser)
                    .addBodyParams(headers)
                    .apply {
                        AppUtil.isDebugMode()
                    }
                    .response(AppointmentCallback(continuation, continuation))
                    .submit()
            // Cancelling the waiting coroutine also cancels the in-flight request, so no response
            // arrives after the caller has stopped waiting.
            continuation.invokeOnCancellation {
                tnRequest.cancelRequest()
            }
        }
    } catch (e: Throwable) {
        // 失败则返回空
        null
    }
}

/**
 * 预约接口
 */
private const val REQUEST_URL = "v1/order/update"

private const val PARAM_CMSID = "cmsid"
private const val PARAM_TYPE = "type"
private const val ORDER = 1
private const val CANCEL_ORDER = 2
private const val PARAM_SUID = "suid"
private const val PARAM_ARTICLE_TYPE = "article_type"
private val parser = AppointmentParser
