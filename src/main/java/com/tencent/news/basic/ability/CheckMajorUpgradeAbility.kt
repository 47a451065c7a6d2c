/*
 * Reports to the caller a fixed result with majorUpgradeV1 set to 0, without reading the request
 * or context.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

/**
 * 检查是否大版本升级
 * 入参：
 * - {}
 *
 * 返回参数说明：
 * - {}
 * ```json
 * // 成功
 * // code: 0
 * {
 *     "data": {
 *         "majorUpgradeV1": 0
 *     }
 * }
 * ```
 */
@Protocol(name = "checkMajorUpgrade")
class CheckMajorUpgradeAbility : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // The input JSON is ignored, so every call returns this same map through the success
        // callback.
        callbackSuccess(callback, mapOf("majorUpgradeV1" to 0))
    }
}
