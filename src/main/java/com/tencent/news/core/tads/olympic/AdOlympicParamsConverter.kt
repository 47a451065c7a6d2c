/*
 * Builds the ad request body from the push net params, the aid and the action result, serializes
 * it to a JSON string, then parses that string back into a map. The device, app and context fields
 * are copied straight from params. Any exception during serializing or parsing is logged along
 * with the whole request and turned into a null result.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.parseJsonObject
import com.tencent.news.core.extension.toMap
import com.tencent.news.core.serializer.SerializerSingleton
import com.tencent.news.core.tads.trace.JsonLogger

fun toParamsMap(
    params: AdKmmOlympicNetParams,
    aid: Int,
    actionResult: String
): Map<String, Any>? {
    // The polling type takes the aid argument, and only push ad type 1 is requested.
    val requestInfo = RequestInfo(
        pollingType = aid,
        supportedPushAdType = listOf(1)
    )
    val contextInfo = ContextInfo(
        pushAdPassthroughInfo = params.pushAdPassthroughInfo,
        lastReqPassthroughInfo = actionResult
    )
    val appInfo = AppInfo(
        appPackageName = params.appPackageName,
        appVersion = params.appVersion
    )
    val deviceInfo = DeviceInfo(
        qimeiId = params.qimeiId,
        taid = params.taid,
        osType = params.osType,
        pf = params.pf
    )
    // The app source is fixed at 2 for every request.
    val flowInfo = FlowInfo(
        appSource = 2
    )
    val netParams = AdOlympicNetParams(
        requestInfo = requestInfo,
        flowInfo = flowInfo,
        deviceInfo = deviceInfo,
        appInfo = appInfo,
        contextInfo = contextInfo
    )
    return try {
        val jsonStr = SerializerSingleton.safeSerializeToJsString(netParams)
        // Null also comes back when the JSON string cannot be parsed into an object.
        parseJsonObject(jsonStr)?.let { it.toMap() }
    } catch (e: Throwable) {
        // Catching Throwable means a conversion failure never reaches the caller.
        JsonLogger.error("", "$netParams 转换失败", e)
        null
    }
}
