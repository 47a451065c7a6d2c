/*
 * Answers the getGuestInfo protocol with the guest info from UserInfoManager, converted to a
 * string map and copied with toMap before it is passed to callbackSuccess. The params are not
 * read.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.oauth.UserInfoManager
import org.json.JSONObject

@Protocol(name = "getGuestInfo")
class GetGuestInfoAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callbackSuccess(callback, UserInfoManager.getGuestInfo().toStringMap().toMap())
    }
}
