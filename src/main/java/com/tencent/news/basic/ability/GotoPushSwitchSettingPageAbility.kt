/*
 * Opens the app's own push settings page through the router at the path /settings/push, then
 * reports success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.RouterFacade
import org.json.JSONObject

@Protocol(name = "gotoPushSwitchSettingPage")
class GotoPushSwitchSettingPageAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // Uses !! on the context, so a null AbilityContext or a null inner context throws here
        // instead of reporting an error.
        RouterFacade.requestFromString(context?.context!!, "/settings/push").navigate()
        callbackSuccess(callback)
    }
}
