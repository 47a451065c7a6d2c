/*
 * Handles the chooseVideoCover protocol. It builds a script interface from the ability context and
 * callback through JsApiScriptFactory, then passes the raw params to
 * VideoJsApiHelper.chooseVideoCover. This handler never calls the callback itself.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper
import org.json.JSONObject

@Protocol(name = "chooseVideoCover")
class ChooseVideoCoverAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        VideoJsApiHelper(JsApiScriptFactory.createScriptInterface(abilityContext, callback)).chooseVideoCover(params)
    }
}
