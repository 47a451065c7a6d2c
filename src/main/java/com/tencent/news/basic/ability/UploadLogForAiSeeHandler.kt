/*
 * Starts a feedback log upload for the id in the request and reports success to the caller in
 * every case.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.ui.FeedbackUploadLogHelper
import com.tencent.news.utils.LogUtils
import org.json.JSONObject

/**
 * 按反馈ID上传日志到 AiSee.
 * JSB 方法名: uploadLogForAiSeeById
 */
@Protocol("uploadLogForAiSeeById")
class UploadLogForAiSeeHandler : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        val teamId: String = json.optString("id")
        // A missing or blank id only logs a message; the caller still receives success, so the
        // response does not show whether an upload began.
        if (teamId.isNullOrBlank()) {
            LogUtils.i("h5support", "Feedback id is empty.")
        } else {
            FeedbackUploadLogHelper.startLogUpload(teamId)
        }
        callbackSuccess(callback)
    }
}
