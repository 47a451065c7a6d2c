/*
 * Asks the order status endpoint for the state of several items in one request and returns the
 * data map of the parsed AppointmentModel, or null. The content type and the cmsid list,
 * serialized by GsonUtils as a JSON array, are sent as request parameters. AppointmentModelParser
 * parses the body, and AppointmentStateCallback resumes the suspended coroutine. Cancellation is
 * rethrown, and any other failure yields null.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun fetchAppointmentState(
    type: Int,
    cmsids: List<String>
): Map<String, Int>? {
    return try {
        val param =
            listOf(
                PARAM_CONTENT_TYPE to type,
                PARAM_CMSIDS to GsonUtils.toJsonArray(cmsids),
            ).associateBy({ it.first }, { it.second })
        val request = JsonRequest<AppointmentModel?>(UrlConstants.readHostUrl + REQUEST_URL)
            .apply {
                for ((key, value) in param) {
                    addParam(key, value)
                }
            }
        val headers = mapOf<String, String>()
        val model: AppointmentModel? = suspendCancellableCoroutine {
            val tnRequest = request.responseOnMain(true)
                    .disableParams(false)
                    .jsonParser(parser)
                    .addBodyParams(headers)
                    .apply {
                        AppUtil.isDebugMode()
                    }
                    .response(AppointmentStateCallback(it, it))
                    .submit()
            // Cancelling the coroutine cancels the pending request as well.
            it.invokeOnCancellation {
                tnRequest.cancelRequest()
            }
        }
        // A null model gives null, and so does a model whose data is null.
        model?.data
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // 失败则返回空
        null
    }
}

/**
 * 预约接口
 */
private const val REQUEST_URL = "v1/order/status"

private const val PARAM_CONTENT_TYPE = "content_type"
private const val PARAM_CMSIDS = "cmsids"
private val parser = AppointmentModelParser
