/*
 * Handles subscribeNewLive by requiring id and action in the incoming JSON. It then posts them to
 * the live preview order endpoint and relays the outcome through SubscribeNewLiveCallback.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.constants.UrlConstants
import com.tencent.okhttp3.MediaType
import com.tencent.okhttp3.RequestBody
import com.tencent.renews.network.base.command.TNRequest
import org.json.JSONObject

@Protocol(name = "subscribeNewLive")
class SubscribeNewLiveProtocol : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        // Each string is both the key looked up in the input and the key written to the outgoing
        // request.
        val id = "id"
        if (!json.hasRequiredKeys(callback, id)) {
            callbackNullParam(id, callback)
            return
        }
        // Checked only after id is present, so a request missing both keys reports just id.
        val actionKey = "action"
        if (!json.hasRequiredKeys(callback, actionKey)) {
            callbackNullParam(actionKey, callback)
            return
        }

        val body = JSONObject().apply {
            // getString turns a non-string value, such as a number, into its text form, so the
            // body always carries strings.
            put(id, json.getString(id))
            put(actionKey, json.getString(actionKey))
        }.toString()

        // The two values are supplied twice: as body params and again inside the JSON body set
        // afterwards.
        TNRequest.PostRequest<String>(
            UrlConstants.readHostUrl + "v1/live/preview/order",
        )
            .addBodyParams(id, json.getString(id))
            .addBodyParams(actionKey, json.getString(actionKey))
            .setBody(RequestBody.create(MediaType.parse("application/json"), body))
            .responseOnMain(true)
            .response(SubscribeNewLiveCallback(callback))
            .submit()
    }
}
