/*
 * Handles playDownloadedByVid by passing params, the callback and the possibly null context to the
 * repo's playDownloadedVideo, forwarding context just as startAllTasks and startTasks do.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

@Protocol(
    name = "playDownloadedByVid"
)
class PlayDownloadedByVidAbility: IVideoDownloadAbility() {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        repo.playDownloadedVideo(params, callback, context)
    }
}
