/*
 * Answers getVideoPlayProgress by forwarding the untouched JSON params and the callback to the
 * inherited repo; nothing is checked here, and context is dropped.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "getVideoPlayProgress"
)
class GetVideoPlayProgressAbility : IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.getVideoPlayProgress(params, callback)
    }

}
