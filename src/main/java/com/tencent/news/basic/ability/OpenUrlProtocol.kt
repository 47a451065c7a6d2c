/*
 * Opens the "url" param through RouterFacade, using the caller's context. A request without "url"
 * stops at the key check. Success is reported as soon as the route has been started, not when the
 * target page has opened.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.RouterFacade
import org.json.JSONObject

@Protocol(name = "openUrl")
internal class OpenUrlProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!params.hasRequiredKeys(callback, "url")) return
        RouterFacade.requestFromString(abilityContext?.context!!, params.optString("url")).start()
        callbackSuccess(callback)
    }
}
