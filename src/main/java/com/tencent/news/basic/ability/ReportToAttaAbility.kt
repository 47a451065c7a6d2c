/*
 * Forwards a reportToAtta request to AttaReporter. It checks atta_id and token, decodes an
 * optional params string into a string map and reports. It does not use withContext, so it does
 * not depend on abilityContext.
 */
package com.tencent.news.basic.ability

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.atta.AttaReporter
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.LogUtils
import org.json.JSONObject

@Protocol(name = "reportToAtta")
class ReportToAttaAbility : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: ResultCallback,
        abilityContext: AbilityContext?
    ) {
        val attaId = params.optString("atta_id")
        val token = params.optString("token")

        // optString gives an empty string for a missing key, so an absent atta_id and an empty
        // atta_id are both rejected. The token is checked the same way next.
        if (attaId.isNullOrEmpty()) {
            LogUtils.logInfo(TAG, "atta上报失败，缺少attatId")

            callbackNullParam(
                "atta_id",
                callback
            )
            return
        }

        if (token.isNullOrEmpty()) {
            LogUtils.logInfo(TAG, "atta上报失败，缺少token")

            callbackNullParam(
                "token",
                callback
            )
            return
        }

        val enableCommonParams = params.optString("enable_common_params").orEmpty()
        // Only the exact string "0" disables common params. An absent value gives "" and "1" gives
        // true.
        val enableCommonParamsBoolean = enableCommonParams != "0"

        // Gson returns null for an empty params string, and the elvis replaces that with an empty
        // LinkedHashMap. Parsing runs inside runSafely.
        val reportParams = runSafely {
            Gson().fromJson<Map<String, String>>(
                params.optString("params"),
                object : TypeToken<Map<String, String>>() {}.type
            ) ?: LinkedHashMap()
        }

        AttaReporter.report(
            attaId,
            token,
            reportParams,
            enableCommonParamsBoolean
        )

        // Success is sent as soon as AttaReporter.report returns, and nothing from it is checked.
        callbackSuccess(callback)
    }

    companion object {
        private const val TAG = "ReportToAttaAbility"
    }
}
