/*
 * Handles the deleteAllTasks protocol call by passing only its callback to the inherited repo's
 * deleteAllTasks, so params and context are ignored.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "deleteAllTasks"
)
class DeleteAllTasksAbility: IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.deleteAllTasks(callback)
    }
}
