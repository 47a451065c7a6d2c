/*
 * Opens the city channel picker for the "changeCityChannel" protocol, seeded with the recommended
 * channel list and the caller's current city name. Both the "currentChannel" value and a context
 * are required. If either is missing, the handler ends with an error callback and launches
 * nothing.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.ui.mainchannel.CitySubmenuLauncher
import org.json.JSONObject

@Protocol(name = "changeCityChannel")
class ChangeCityChannelProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // optString returns an empty string for an absent key, so takeIf turns both an absent key
        // and "" into null.
        val curCityName = params.optString("currentChannel").takeIf { it.isNotEmpty() }
        if (curCityName == null) {
            callbackError("no currentChannel", callback)
            return
        }
        val activityCtx = context?.context
        if (activityCtx == null) {
            callbackError("null context", callback)
            return
        }
        CitySubmenuLauncher.launch(
            activityCtx,
            ChannelManager.getInstance().getRecommendChannels(),
            1,
            curCityName
        )
        // Success is reported as soon as the launch call returns.
        callback.callbackSuccess()
    }
}
