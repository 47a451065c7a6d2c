/*
 * Handles stopTasksByVid by forwarding the raw params and the callback to the repo's
 * stopDownloadByVid; context is dropped, and no parsing happens here.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "stopTasksByVid"
)
class StopTasksByVidAbility: IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.stopDownloadByVid(params, callback)
    }
}
