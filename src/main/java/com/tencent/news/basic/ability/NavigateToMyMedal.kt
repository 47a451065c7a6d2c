/*
 * Handles navigateToMyMedal by opening the current guest user's medal list through MedalApi, using
 * the context that withContext supplies. When no guest info is available, it reports an error
 * through the callback instead of opening anything.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.medal.api.MedalApi
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

@Protocol(name = "navigateToMyMedal")
class NavigateToMyMedal : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: ResultCallback,
        abilityContext: AbilityContext?
    ) {
        withContext(
            abilityContext,
            callback
        ) { context ->
            val guestInfo = UserInfoManager.getGuestInfo()
            // Null guest info sends an error message to the callback. return@withContext leaves
            // only the lambda, so openMedalList is never reached.
            if (guestInfo == null) {
                callbackError(
                    "empty guestInfo, did u login?",
                    callback
                )
                return@withContext
            }

            Services.call(MedalApi::class.java).openMedalList(
                guestInfo,
                context
            )
        }
    }
}
