/*
 * Answers signatureV1Str by passing the current suid, the moduleId and the source bytes to
 * T.signatureV1Str, and returning its output under the result key.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.oauth.SuidFetcher
import com.tencent.startrail.T
import org.json.JSONObject

@Protocol(name = "signatureV1Str")
class SignatureV1StrAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {

        // A missing suid becomes an empty string; source is encoded with Kotlin's toByteArray,
        // which defaults to UTF-8.
        val result = T.signatureV1Str(
            SuidFetcher.getInstance().suid ?: "",
            json.optString("moduleId"),
            json.optString("source").toByteArray()
        )

        callbackSuccess(callback, mutableMapOf("result" to result))
    }
}
