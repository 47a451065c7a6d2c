/*
 * Answers a Hippy request for WuWei config entries. It reads each requested key from the config
 * manager and returns the parsed JSON objects under data, with ret set to 0.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.config.wuwei.WuWeiConfigs
import com.tencent.news.hippyapi.bridge.convertObject
import com.tencent.news.hippyapi.bridge.optStringList
import org.json.JSONObject

/**
 * 为hippy提供wuwei配置
 */
@Protocol(name = "getWuWeiConfig")
class WuWeiConfigAbility : ProtocolHandler {

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?,
    ) {
        // Without a keys list the handler stops right after the null-parameter callback.
        val keys = json.optStringList("keys") ?: return callbackNullParam("keys", callback)
        val map = HashMap<String, Any>()
        keys.forEach {
            val json = WuWeiConfigs.getConfigManager().getString(it)
            // A key whose value is missing or is not a JSON object throws here and is left out of
            // the map, so one bad key does not fail the whole call.
            runCatching {
                val jo = JSONObject(json ?: "")
                map[it] = jo.convertObject()
            }
        }
        val dataMap = HashMap<String, Any?>()
        dataMap.put("ret", 0)
        dataMap.put("data", map)
        callbackSuccess(callback, dataMap)
    }
}
