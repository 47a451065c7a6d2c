/*
 * Routes Hippy bridge calls to ability handlers. dispatchBridgeMethod accepts only two method
 * names and passes them to invokeAbility, which turns the HippyMap into JSON and wraps the Promise
 * in a result callback. dispatchAbility finds the handler by method name through the
 * AbilityProvider service and runs it either inline or posted via ActionDispatch. Each function
 * first asks PatchRedirectCenter for a redirector and, if one is returned, hands the whole call to
 * it instead.
 */
package com.tencent.news.hippyapi.bridge.adapter

import com.google.gson.Gson
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.extension.ActionDispatch
import com.tencent.news.hippyapi.bridge.toJsonObject
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

fun invokeAbility(method: String, map: HippyMap?, promise: Promise?, abilityContext: AbilityContext?): Boolean {
    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(36343, 3)
    if (iPatchRedirector != null) {
        return iPatchRedirector.redirect(3, method, map, promise, abilityContext) as Boolean
    }
    // Resolves with the raw "response" entry when present, otherwise with the whole result as JSON;
    // a non-success error code rejects the promise.
    val callback: (Map<String, Any?>) -> Unit = { result ->
        val iPatchRedirector2: IPatchRedirector? = PatchRedirectCenter.getRedirector(36341, 2)
        if (iPatchRedirector2 != null) {
            iPatchRedirector2.redirect(2, result)
        } else {
            // A "response" key wins even when errCode signals failure, so {response: x, errCode:
            // 1} still resolves with x.
            if (result.containsKey("response")) {
                promise?.resolve(result["response"])
            } else if (result["errCode"] != AbilityCallbackErrorCode.SUCCESS.eCode) {
                // Both rejection and success pass the entire map as a Gson string, so the JS side
                // receives text that it must parse.
                promise?.reject(Gson().toJson(result))
            } else {
                promise?.resolve(Gson().toJson(result))
            }
        }
    }
    // The callback may fire after this returns, especially when the handler is posted to the UI
    // thread.
    return dispatchAbility(method, map.toJsonObject(), callback, abilityContext)
}

fun dispatchAbility(
    method: String,
    params: JSONObject?,
    callback: (Map<String, Any?>) -> Unit,
    environment: AbilityContext?
): Boolean {
    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(36343, 4)
    if (iPatchRedirector != null) {
        return iPatchRedirector.redirect(4, method, params, callback, environment) as Boolean
    }
    val protocolHandler: ProtocolHandler? = Services.instance()
        .get(AbilityProvider::class.java)
        ?.getAbility(method)
    // The Boolean only reports that a handler was found, not that handling succeeded.
    return protocolHandler?.let {
        // Handlers annotated with uiThread = true are run on the UI thread
        if (protocolHandler::class.java.getAnnotation(Protocol::class.java)?.uiThread == true) {
            ActionDispatch.postAction {
                val iPatchRedirector2: IPatchRedirector? = PatchRedirectCenter.getRedirector(36342, 2)
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect(2)
                } else {
                    // A null params is replaced with an empty JSONObject, so handlers never
                    // receive null.
                    protocolHandler.handle(params ?: JSONObject(), callback, environment)
                }
            }
        } else {
            protocolHandler.handle(params ?: JSONObject(), callback, environment)
        }
        true
    } ?: false
}

fun dispatchBridgeMethod(method: String, map: HippyMap?, promise: Promise?, abilityContext: AbilityContext?): Boolean {
    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(36343, 1)
    if (iPatchRedirector != null) {
        return iPatchRedirector.redirect(1, method, map, promise, abilityContext) as Boolean
    }
    // Any other method name returns false without looking up a handler.
    return when (method) {
        "sendRequest" -> invokeAbility("sendRequest", map, promise, abilityContext)
        "isEnableSuidFocusRelationship" -> invokeAbility("isEnableSuidFocusRelationship", map, promise, abilityContext)
        else -> false
    }
}
