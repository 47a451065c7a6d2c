/*
 * Shows the medal detail dialog for the guest described in the request, through the MedalViewApi
 * service looked up from Services.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.medal.api.MedalViewApi
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

/**
 * 勋章详情弹窗
 */
@Protocol(name = "showMedalView")
class MedalViewAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // Without guest info the request ends with a null-param callback and no dialog is shown.
        val guestInfo = json.getGuestInfo() ?: return callbackNullParam("guestInfo", callback)

        Services.instance()
        Services.get(MedalViewApi::class.java)?.showMedalDialog(abilityContext?.context!!, guestInfo)
        // An empty callback follows in every case that reaches here, including when no
        // MedalViewApi is registered, because the lookup is null-safe.
        callback.callbackEmpty()
    }
}
