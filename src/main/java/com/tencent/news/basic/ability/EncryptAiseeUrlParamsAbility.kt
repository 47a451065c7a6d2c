/*
 * Builds the encrypted parameter string for the "encryptAiseeUrlParams" protocol. Common H5
 * parameters are merged with the caller's string pairs, turned into a query string, encrypted and
 * returned under "data".
 */
package com.tencent.news.basic.ability

import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.H5SupportUtil
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONObject
import java.util.LinkedHashMap

@Protocol(name = "encryptAiseeUrlParams")
class EncryptAiseeUrlParamsAbility : ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val source = json.optString("data")
        // When "data" is absent, optString gives an empty string, so only the common parameters
        // are encrypted.
        val keys = if (source.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.fromJsonType<Map<String, String>>(source, StringMapTypeToken().type)
        }
        val commonMap = H5SupportUtil.buildCommonParams()
        val target = if (keys == null) commonMap else CollectionUtils.putAllIfAny(commonMap, keys)
        val queryString = H5SupportUtil.toQueryString(target)
        val data = H5SupportUtil.encryptParams(queryString)
        callbackSuccess(callback, LinkedHashMap<String, Any?>().apply { put("data", data) })
    }

    /**
     * The named subclass keeps the Map<String, String> generic type available to Gson at runtime.
     */
    class StringMapTypeToken : TypeToken<Map<String, String>>()
}
