/*
 * Answers the getShiplyConfig protocol by looking up each requested key in RDConfig. It returns
 * two maps with the same keys: one holds each config's string value and the other its switch flag.
 * If the "keys" list is missing, it calls callbackNullParam instead and returns.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.hippyapi.bridge.optStringList
import org.json.JSONObject

@Protocol(name = "getShiplyConfig")
class GetShiplyConfigAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val keys = params.optStringList("keys")
        if (keys == null) {
            callbackNullParam("keys", callback)
            return
        }
        val dataMap = HashMap<String, Any?>()
        val switchMap = HashMap<String, Boolean?>()
        // A key with no config entry still appears in both maps, mapped to null. A duplicate key
        // overwrites its own entry, so both maps hold one entry per distinct key.
        keys.forEach { key ->
            val data = RDConfig.getData(key)
            dataMap[key] = data?.getStringValue()
            switchMap[key] = data?.getSwitch()
        }
        callbackSuccess(callback, mapOf(
            "ret" to 0,
            "data" to dataMap,
            "switch" to switchMap,
        ))
    }
}
