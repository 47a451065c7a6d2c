/*
 * Stores one value in TmpObjCache under a caller-given key. An empty "key" or a missing "value" is
 * reported as an error that echoes the whole params object. An explicit JSON null is different:
 * opt returns JSONObject.NULL for it, which is not null, so it is stored.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "setTmpObj")
internal class SetTmpObjProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val key = params.optString("key")
        val value = params.opt("value")
        if (key.isEmpty() || value == null) {
            callbackError("invalid params: $params", callback)
        } else {
            TmpObjCache.getCache<Any>().put(key, value)
            callbackSuccess(callback)
        }
    }
}
