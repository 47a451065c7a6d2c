/*
 * Builds a full request URL by putting device and app-version fields, then the request's own
 * parameters, after the request's URL. The parameter source depends on the request type: all
 * params for TNRequestBuilder, body params for multipart uploads, URL params for cache requests,
 * and none otherwise.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.MultipartUploadCommand
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequestBuilder

fun buildRequestUrl(request: RequestBehavior): String {
    val paramsMap: Map<String?, String?>? = when (request) {
        is TNRequestBuilder<*> -> {
            request.getAllParams()
        }
        is MultipartUploadCommand -> {
            request.getBodyParams()
        }
        is CacheHttpRequest -> {
            request.getUrlParams()
        }
        else -> {
            null
        }
    }
    // appver joins the SDK version, the literal "android" and the startup channel with
    // underscores. The prefix always ends with "&" so that parameters can follow directly.
    val reqDataStr = buildString {
        append("devid=")
        append(DeviceIdHelper.getDeviceId())
        append("&")
        append("appver=")
        append(DeviceInfo2.getSdkVersion())
        append("_")
        append("android")
        append("_")
        append(AppEnv.getStartupChannel())
        append("&")
    }.let { prefix ->
        val builder = StringBuilder(prefix)
        var adData: Pair<String?, String?>? = null
        // Entries with a null or empty key or value are dropped. Each kept pair gets a trailing
        // "&", so without adReqData the string ends with "&".
        paramsMap?.forEach { (k, v) ->
            // 广告请求数据放到最后拼接
            if ("adReqData" == k) {
                adData = k to v
                return@forEach
            }
            if (!k.isNullOrEmpty() && !v.isNullOrEmpty()) {
                builder.append("$k=$v&")
            }
        }
        // For example, params a=1 and adReqData=x give "...&a=1&adReqData=x".
        adData?.let {
            builder.append("${it.first}=${it.second}")
        }
        builder
    }
    return "${request.getUrl()}?$reqDataStr"
}
