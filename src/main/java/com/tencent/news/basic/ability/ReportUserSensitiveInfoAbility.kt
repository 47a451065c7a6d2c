/*
 * Handles reportUserSensitiveInfo by parsing the data string as a JSON array. Each element, turned
 * back into JSON, is passed as a policy version to the PrivacyService registered under
 * "_default_impl_". Success is reported whenever nothing throws, including when data is absent or
 * no service is found.
 */
package com.tencent.news.basic.ability

import com.google.gson.JsonArray
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.gson.GsonProvider2.GsonHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.GsonUtils
import org.json.JSONObject

@Protocol(name = "reportUserSensitiveInfo")
class ReportUserSensitiveInfoAbility : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        if (params.has("data")) {
            val rawData = params.optString("data")
            val jsonArray = GsonHolder.getGson()
                .fromJson(rawData, JsonArray::class.java)

            jsonArray.forEach { item ->
                if (!PrivacyService::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                Services.get(PrivacyService::class.java, "_default_impl_", null)
                    ?.setPolicyVersion(GsonUtils.toJson(item))
            }
        }
        callbackSuccess(callback)
    }
}
