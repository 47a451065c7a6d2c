/*
 * Answers getVipIcon with the day and night icon URLs that VipResourceConfig holds for the vip
 * type named in vipTypeNew.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.portrait.config.VipResourceConfig
import org.json.JSONObject

@Protocol(name = "getVipIcon")
class GetVipIconAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val vipTicker = json.optString("vipTypeNew")
        val vipConfig = VipResourceConfig.getResource(vipTicker)

        // An unknown type or a missing field leaves vipConfig null, so both icons come back as
        // empty strings inside a success reply rather than an error.
        callbackSuccess(
            callback,
            mapOf<String, Any?>(
                "vipIcon" to (vipConfig?.vip_icon_pic_day ?: ""),
                "vipIconNight" to (vipConfig?.vip_icon_pic_night ?: ""),
            )
        )
    }
}
