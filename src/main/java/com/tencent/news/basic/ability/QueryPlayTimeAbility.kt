/*
 * Looks up the last sync time stored for a play id in local history and returns it as play_time.
 * When no history service is found, 0 is returned.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

/**
 * 查询播放历史记录
 * 入参：
 * - {String} play_id：播放id
 *
 * 返回参数说明：
 * - {}
 * ```json
 * // 成功
 * // code: 0
 * {
 *     "data": {
 *         "play_time": 100
 *     }
 * }
 * ```
 */
@Protocol(name = "queryPlayTime")
class QueryPlayTimeAbility : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val id = json.optString("play_id")
        // Services.get is given an interface class here, and this check throws if LoginHistoryApi
        // is ever turned into a class.
        require(LocalHistoryApi::class.java.isInterface) { "receiver must be interface" }
        // A missing service yields 0L, the same value the caller gets for an id with no record.
        val time = Services.get(LocalHistoryApi::class.java, "_default_impl_", null)?.getLastSyncTime(id) ?: 0L
        callbackSuccess(callback, mapOf("play_time" to time))
    }
}
