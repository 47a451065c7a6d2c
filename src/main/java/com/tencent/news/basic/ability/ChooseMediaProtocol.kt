/*
 * Hands media picking to VideoJsApiHelper through a script interface built from the ability
 * context and callback. This handler never calls the callback itself: any result reaches the
 * caller through that interface.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper
import org.json.JSONObject

@Protocol(name = "chooseMedia")
internal class ChooseMediaProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val interfaceScript = JsApiScriptFactory.createScriptInterface(abilityContext, callback)
        VideoJsApiHelper(interfaceScript).chooseMedia(params)
    }
}
