/*
 * Returns the current valid bar skin configuration to the caller as a string-keyed map in a
 * success callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

/**
 * 获取皮肤配置
 * 封装 BarSkinManager.getValidConfig()
 */
@Protocol(name = "getSkinConfig")
class SkinConfigAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val config = BarSkinManager.getValidConfig()

        val configJson = config.toStringObjectMap()

        // toMap passes the callback a copy of the converted map rather than the map itself.
        callback.callbackSuccess(configJson.toMap())
    }
}
