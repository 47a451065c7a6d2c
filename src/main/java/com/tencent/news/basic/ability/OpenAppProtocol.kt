/*
 * Forwards the url and pkgName parameters to JsapiUtil.interceptJsApi and reports success straight
 * after. Absent keys arrive as empty strings from optString.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.webview.jsapi.JsapiUtil
import org.json.JSONObject

@Protocol(
    name = "openApp"
)
class OpenAppProtocol : ProtocolHandler {
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        JsapiUtil.interceptJsApi(jsonParam.optString("url"), jsonParam.optString("pkgName"))
        callback.callbackSuccess()
    }
}
