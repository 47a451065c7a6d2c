/*
 * Handles stopAllTasks by ignoring params and context, so only the callback reaches the inherited
 * repo's stopAllTasks and the reply comes wholly from it.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "stopAllTasks"
)
class StopAllTasksAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.stopAllTasks(callback)
    }
}
