/*
 * Handles the getAllTasks protocol call, ignoring params and context and leaving the reply to the
 * inherited repo's getAllTasks through the callback.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "getAllTasks"
)
class GetAllTasksAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.getAllTasks(callback)
    }
}
