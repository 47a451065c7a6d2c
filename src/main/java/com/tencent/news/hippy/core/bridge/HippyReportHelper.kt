/*
 * Helpers for Hippy exposure reporting. reportExposure builds the report params, then tries to
 * turn the arguments into a list item. It first parses native_model according to
 * native_model_type, and otherwise wraps exposure_key together with the params.
 */
@file:JvmName("HippyReportHelper")

package com.tencent.news.hippy.core.bridge

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.core.list.api.ListApiItem
import com.tencent.news.hippy.list.getChannelId
import com.tencent.news.hippy.list.optStringMap
import com.tencent.news.hippy.list.parseObj
import com.tencent.news.hippy.report.ExposureReportData
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem

// Hippy 上报工具方法。

fun parseNativeModel(arguments: HippyMap): ListApiItem? {
    val type = arguments.getString("native_model_type")
    // Only "article", "topic" and "guest" map to a class. Any other type, or a missing one, yields
    // null, so parsing is skipped.
    val clazz = when (type) {
        "article" -> Item::class.java
        "topic" -> TopicItem::class.java
        "guest" -> GuestInfo::class.java
        else -> null
    }
    return clazz?.let { arguments.parseObj("native_model", it) as ListApiItem? }
}

fun buildParams(arguments: HippyMap): HashMap<String, String> {
    val params = arguments.optStringMap("params")
    // frontend_type is forced to "hippy", overwriting any value sent in params.
    params["frontend_type"] = "hippy"
    return params
}

/**
 * 校验曝光上报参数，参数无效时通过 promise 返回错误。
 *
 * @param arguments Hippy 入参。
 * @param promise Hippy 回调。
 */
fun reportExposure(arguments: HippyMap, promise: Promise) {
    val params = buildParams(arguments)
    val channelId = arguments.getChannelId()
    val index = arguments.getInt("index")
    val exposureKey = arguments.getString("exposure_key")
    var reportData: ListApiItem? = parseNativeModel(arguments)
    if (reportData == null && !exposureKey.isNullOrEmpty()) {
        reportData = ExposureReportData(exposureKey, params)
    }
    // Rejects only when neither native_model nor a non-empty exposure_key produced data.
    if (reportData == null) {
        promise.reject("invalid report param")
        return
    }
}
