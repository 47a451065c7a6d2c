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
    // adNum takes the aid argument, and only image type 1 is requested.
    val requestInfo = RequestInfo(
        adNum = aid,
        imgTypeArray = listOf(1)
    )
    val contextInfo = ContextInfo(
        aid = params.getPushAdPassthroughInfo(),
        actionResult = actionResult
    )
    val appInfo = AppInfo(
        appId = params.getAppPackageName(),
        appVersion = params.getAppVersion()
    )
    val deviceInfo = DeviceInfo(
        qimeiId = params.getQimeiId(),
        taid = params.getTaid(),
        os = params.getOsType(),
        plat = params.getPf()
    )
    val flowInfo = FlowInfo(
        loadType = 2
    )
    val netParams = AdOlympicNetParams(
        requestInfo = requestInfo,
        flowInfo = flowInfo,
        deviceInfo = deviceInfo,
        appInfo = appInfo,
        contextInfo = contextInfo
    )
    // Any failure while serializing or parsing is logged and gives null. A string that does not
    // parse to a JSON object also gives null.
    return try {
        val jsonStr = SerializerSingleton.safeSerializeToJsString(netParams)
        parseJsonObject(jsonStr)?.let { it.toMap() }
    } catch (e: Throwable) {
        JsonLogger.e("", "$netParams 转换失败", e)
        null
    }
}
