/*
 * Handles subscribeRoseLive. It requires cmsid, suid and type, posts them as a JSON body to the
 * live order endpoint, parses the reply with Gson into a RoseSubscribeResult and hands that to
 * SubscribeRoseLiveCallback. The keys are checked in the order cmsid, suid, type, and only the
 * first missing one is reported, because handle returns at the first failure.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.GsonUtils
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

@Protocol(name = "subscribeRoseLive")
class SubscribeRoseLiveProtocol : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        val cmsid = "cmsid"
        if (!json.hasRequiredKeys(callback, cmsid)) {
            callbackNullParam(cmsid, callback)
            return
        }

        val suid = "suid"
        if (!json.hasRequiredKeys(callback, suid)) {
            callbackNullParam(suid, callback)
            return
        }

        val type = "type"
        if (!json.hasRequiredKeys(callback, type)) {
            callbackNullParam(type, callback)
            return
        }

        // All three values are read with getString, so a numeric type in the input is sent as
        // text.
        val typeStr = json.getString(type)
        val body = JSONObject().apply {
            put(cmsid, json.getString(cmsid))
            put(suid, json.getString(suid))
            put(type, typeStr)
        }.toString()

        TNRequest.PostRequest<RoseSubscribeResult>(
            UrlConstants.readHostUrl + "v1/live/order",
        )
            .setBody(RequestBody.create(MediaType.parse("application/json"), body))
            .responseOnMain(true)
            .jsonParser {
                parseSubscribeResult(it)
            }
            .response(SubscribeRoseLiveCallback(callback))
            .submit()
    }

    companion object {
        /**
         * The result is nullable, and the callback treats a missing parsed body as an api error
         * with code -1.
         */
        fun parseSubscribeResult(json: String): RoseSubscribeResult? =
            GsonUtils.fromJson(json, RoseSubscribeResult::class.java)
    }
}
