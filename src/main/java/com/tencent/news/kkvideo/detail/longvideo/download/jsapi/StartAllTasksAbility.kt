/*
 * Handles startAllTasks by ignoring params and forwarding the callback and the possibly null
 * context to the inherited repo's startAllTasks, which supplies the reply.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "startAllTasks"
)
class StartAllTasksAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.startAllTasks(callback, context)
    }
}
