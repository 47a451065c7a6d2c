/*
 * Answers with the map built by ConfigInfoBuilder.create() as success data. The request params and
 * ability context play no part in the answer.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.ConfigInfoBuilder
import org.json.JSONObject

@Protocol(name = "getConfigInfo")
internal class GetConfigInfoProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callbackSuccess(callback, ConfigInfoBuilder.create())
    }
}
