/*
 * Handles the setLiveSubStatus protocol by checking that id and isSub are present, then announcing
 * the new subscription state on the RxBus and passing it to the LiveRelateJumper service when one
 * is registered. handle itself makes no success callback.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import org.json.JSONObject

@Protocol(name = "setLiveSubStatus")
class LiveSubStatusProtocol : ProtocolHandler {

    companion object {
        const val ID_KEY = "id"
        const val IS_SUB_KEY = "isSub"
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        // Each key is checked separately, so the error names the first missing key, with id
        // checked before isSub.
        if (!json.hasRequiredKeys(callback, ID_KEY)) {
            callbackNullParam(ID_KEY, callback)
            return
        }

        if (!json.hasRequiredKeys(callback, IS_SUB_KEY)) {
            callbackNullParam(IS_SUB_KEY, callback)
            return
        }

        val id = json.optString(ID_KEY)
        // A value that cannot be read as a boolean becomes false.
        val isSub = json.optBoolean(IS_SUB_KEY)

        // The bus event goes out before the service update, and the service call is skipped when
        // Services.get returns null.
        RxBus.getDefault().publish(LiveRelateJumper.LiveRelateResult(isSub, id))

        val relateJumper = Services.get(LiveRelateJumper::class.java)
        relateJumper?.setSubscribed(id, isSub)
    }
}
