/*
 * Handles the deleteTasksByVid protocol call by forwarding the raw JSON params and the callback to
 * the inherited repo; no parsing happens here, and context is unused.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "deleteTasksByVid"
)
class DeleteTasksByVidAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.deleteTasksByVid(params, callback)
    }
}
