/*
 * Opens a web view from the "url", "type" and "isFullScreen" params. Nothing is checked first: a
 * missing string becomes "" and a missing flag becomes false through the opt defaults. Success is
 * reported whenever the call returns.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.openWebViewWithType
import org.json.JSONObject

@Protocol(name = "openWebViewWithType")
internal class OpenWebViewWithTypeProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        openWebViewWithType(
            params.optString("url"),
            params.optString("type"),
            params.optBoolean("isFullScreen")
        )

        callbackSuccess(callback)
    }
}
