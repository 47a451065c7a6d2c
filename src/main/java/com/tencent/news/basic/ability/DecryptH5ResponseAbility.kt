/*
 * Passes the response string from the request to T.decrypt and returns its result under the result
 * key in a success callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.startrail.T
import org.json.JSONObject

/**
 * 解密 H5 接口响应数据
 */
@Protocol(name = "decryptH5Response")
class DecryptH5ResponseAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // An absent response key becomes an empty string, which is still passed to T.decrypt.
        val responseStr = json.optString("response")
        val eInfo = T.decrypt(responseStr)

        callback.callbackSuccess(mutableMapOf<String, Any>("result" to eInfo))
    }
}
