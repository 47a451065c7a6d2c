/*
 * Answers getTmpObj by looking up the params' key in TmpObjCache and always reporting success. A
 * hit returns a one-entry map from that key to the cached object, and a miss returns a plain
 * success with no data.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

/**
 * 能力名称: GetTmpObjAbility
 *
 * 功能描述: 通过 key 从 TmpObjCache 中读取缓存对象并返回
 */
@Protocol(name = "getTmpObj")
class GetTmpObjAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        val key = params.optString("key")
        val cache = TmpObjCache.getCache<Any?>()
        val obj = cache[key]
        if (obj != null) {
            callbackSuccess(callback, mapOf(key to obj))
        } else {
            callbackSuccess(callback)
        }
    }
}
