/*
 * Answers the "openMiniProgram" protocol by asking the default WxMiniProgramChecker whether the
 * named mini program path should be opened. The required "name" and "path" fill an
 * AdWxMiniProgram, and the optional "type" is parsed to an int. The checker's verdict becomes an
 * "errCode" of SUCCESS or FAIL, serialized to a JSON string and handed to callbackJsonResult.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.core.tads.model.AdWxMiniProgram
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.ui.controller.WxMiniProgramChecker
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

@Protocol(name = "openMiniProgram")
class OpenMiniProgramProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // hasRequiredKeys receives the callback; when it returns false, this handler just returns.
        if (!params.hasRequiredKeys(callback, "name", "path")) return
        val name = params.optString("name")
        val path = params.optString("path")
        val wxMiniProgram = AdWxMiniProgram().apply {
            this.path = path
            this.userName = name
        }
        // 0 is the fallback passed to parseIntSafe for a missing or unparsable type.
        val type: Int = StringUtil.parseIntSafe(params.optString("type"), 0)
        // If WxMiniProgramChecker is not an interface, the handler throws here before any callback
        // is made.
        if (!WxMiniProgramChecker::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no implementation is registered, the null result counts as false and the reply
        // carries FAIL.
        val canOpen = Services.get(WxMiniProgramChecker::class.java, "_default_impl_", null)
            ?.shouldOpenMiniProgram(wxMiniProgram, type)
            ?: false
        GsonProvider2.getGson().toJson(
            mutableMapOf<Any, Any>(
                "errCode" to if (canOpen) AbilityCallbackErrorCode.SUCCESS.eCode else AbilityCallbackErrorCode.FAIL.eCode,
            )
        ).also { responseMapStr ->
            callbackJsonResult(responseMapStr, callback)
        }
    }
}
