/*
 * Parses a JSON string array named keys and replies with the client's preset config maps for the
 * names it recognises.
 */
package com.tencent.news.basic.ability

import com.google.gson.Gson
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.AppEnv
import org.json.JSONObject

// 获取客户端预埋配置
@Protocol(name = "getRemoteConfig")
class GetRemoteConfig : ProtocolHandler {

    override fun handle(params: JSONObject, callback: ResultCallback, callContext: AbilityContext?) {
        if (!hasRequiredKeys(params, callback,"keys")) return

        val keyStr = params.optString("keys")
        // A keys value that parses to JSON null yields null here and is reported as a null
        // parameter.
        val keys: List<String>? = Gson().fromJson<List<String>>(keyStr, KeysTypeToken().type)
        if (keys == null) {
            callbackNullParam("keys", callback) // 参数keys为空
            return
        }
        val result = mutableMapOf<String, Any?>()

        // Unknown names are skipped, so ["remoteValues","x"] returns only remoteValues; both
        // spellings of commonValues work, each echoed under the name requested, and a null config
        // becomes an empty map.
        keys.forEach {
            when (it) {
                "remoteValues" -> result[it] = AppEnv.getConfig().remoteValues ?: emptyMap<String, Any>()
                "commonValues", "commonVaules" -> result[it] = AppEnv.getConfig().commonValues ?: emptyMap<String, Any>()
            }
        }
        callbackSuccess(callback, result)
    }

}
