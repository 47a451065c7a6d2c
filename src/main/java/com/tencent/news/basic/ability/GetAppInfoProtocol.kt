/*
 * Answers with the map built by AppInfoBuilder.create() as success data. The request params and
 * ability context are ignored, so every call gets the same kind of answer.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.AppInfoBuilder
import org.json.JSONObject

@Protocol(name = "getAppInfo")
internal class GetAppInfoProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        callbackSuccess(callback, AppInfoBuilder.create())
    }
}
