/*
 * Opens a page through the router. It builds a request from routerKey, attaches routerParams
 * converted to a Bundle, starts navigation with go and then reports success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.RouterFacade
import org.json.JSONObject

@Protocol(
    name = "navigateWithRouter"
)
class NavigateWithRouterProtocol : ProtocolHandler {
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val context = abilityContext?.context
        // Navigation needs the caller's context, so without one the handler reports an error and
        // never calls the router.
        if (context == null) {
            callbackError("empty context", callback)
            return
        }

        // 使用路由协议跳转
        RouterFacade.requestFromString(context, jsonParam.optString("routerKey"))
                .putExtras(jsonParam.optJSONObject("routerParams")?.let { toBundle(it) })
                .go()
        callback.callbackSuccess()
    }
}
