/*
 * Handles the "editVideo" protocol by wrapping the caller's ability context and result callback
 * into a script interface, then passing the request JSON unchanged to the video JS API helper's
 * editVideo.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper
import org.json.JSONObject

@Protocol(name = "editVideo")
class EditVideoAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // handle never calls the callback itself, so any reply reaches the caller only through the
        // callback carried by the script interface.
        VideoJsApiHelper(JsApiScriptFactory.createScriptInterface(abilityContext, callback)).editVideo(json)
    }
}
