/*
 * Serialises Hippy arguments to JSON text through ArgumentUtils and parses that text into the
 * JSONObject that abilities receive.
 */
package com.tencent.news.hippyapi.bridge

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.utils.ArgumentUtils
import org.json.JSONObject

/**
 * 入参 [HippyMap] 转为 [JSONObject]，为空时返回空的 [JSONObject]
 */
fun HippyMap?.toJsonObject(): JSONObject {
    return ArgumentUtils.objectToJson(this)?.takeIf { it.isNotEmpty() }
        ?.let { JSONObject(it) } ?: JSONObject()
}
