/*
 * Turns a TPNS click result into TPNSClickMsgData by reading activityName as a URI whose msg query
 * parameter holds JSON. It returns null when activityName is null, when msg is absent or when
 * parsing throws. Missing push_ext or i keys become empty strings through optString.
 */
package com.tencent.news.push

import android.net.Uri
import com.tencent.android.tpush.XGPushClickedResult
import org.json.JSONObject

/**
 * 解析XGPush跳转Msg
 */
fun parseClickMsg(result: XGPushClickedResult): TPNSClickMsgData? {
    if (result.activityName == null) return null
    val json = runCatching {
        Uri.parse(result.activityName)?.let {
            val msg = it.getQueryParameter("msg")
            if (msg != null) JSONObject(msg) else null
        }
    }.getOrNull() ?: return null
    return TPNSClickMsgData(
        json.optString("push_ext"),
        json.optString("i"),
        result.templateId,
        result.pushChannel,
        result.msgId,
        result.actionType
    )
}
