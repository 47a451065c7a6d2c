/*
 * Handles getTasksByVid by handing params and callback to the repo's getTaskByVid, whose name is
 * singular; context is not passed on.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "getTasksByVid"
)
class GetTasksByVidAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.getTaskByVid(params, callback)
    }
}
