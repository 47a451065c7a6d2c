/*
 * Handles "removeTmpObj" by deleting one entry from the shared temporary object cache and
 * reporting success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "removeTmpObj")
class RemoveTmpObjAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // A missing key is read as an empty string. Removing a key that is not present changes
        // nothing and still reports success.
        val key = json.optString("key")
        tmpObjCache.remove(key)
        callbackSuccess(callback)
    }
}
