/*
 * Answers isPublishForbidden with the forbidden flag from SuidStorage under the publishdomestic
 * key.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.oauth.SuidStorage
import org.json.JSONObject

@Protocol(name = "isPublishForbidden")
class IsPublishForbiddenAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // The flag is converted with toString, so the caller receives text rather than the raw
        // value.
        callback(
            mutableMapOf(
                // 是否被禁言
                "publishdomestic" to SuidStorage.getPublishForbidden().toString()
            )
        )
    }
}
