/*
 * Handles startTasks by forwarding params, the callback and the possibly null context to the
 * repo's startDownload, which does any reading of params.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "startTasks"
)
class StartTasksAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.startDownload(params, callback, context)
    }
}
