/*
 * Routes a named JavaScript ability call to native code. JsAbilityAdapter gets the first chance;
 * otherwise a handler is looked up by method name from the AbilityProvider service. The handler
 * then runs either on the calling thread or posted through ActionDispatch, as its Protocol
 * annotation asks. The handler receives a callback that wraps its result map in a JsCallback and
 * sends it back through JsCallbackHelper, while an unknown method gets an UNKNOWN_METHOD error
 * callback. Every method first asks PatchRedirectCenter for a redirector and, when one exists,
 * returns its answer instead of running the body.
 */
package com.tencent.news.jsapi.bridge

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.extension.ActionDispatch
import com.tencent.news.jsapi.bridge.adapter.JsAbilityAdapter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.webview.jsbridge.JsCallback
import org.json.JSONObject

class JsAbilityBridge {

    companion object {
        @kotlin.jvm.JvmStatic
        fun invokeAbility(method: String, params: JSONObject, environment: AbilityContext): Boolean {
            // A non-null redirector takes over the whole call; its result is cast to Boolean, so
            // it must return one.
            val redirector = PatchRedirectCenter.getRedirector(22829, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(
                    2.toShort(),
                    method,
                    params,
                    environment,
                ) as Boolean
            }
            // A call the adapter claims ends here, with no handler lookup and no callback sent
            // from this class.
            if (JsAbilityAdapter.tryHandle(method, params, environment)) return true
            // Past this point the environment must be a JsBridgeContext, since its namespace and
            // webViewBridge address the reply; any other AbilityContext throws ClassCastException.
            val context = environment as JsBridgeContext
            Services.instance()
            val handler = Services.get(AbilityProvider::class.java)?.getAbility(method)
            // Null covers both a missing AbilityProvider service and a provider with no ability
            // for this name; this is the only path that returns false.
            if (handler == null) {
                instance.sendUnknownMethodError(params, context)
                return false
            }
            // 需要 UI 线程的能力切到主线程派发
            val uiThread = (handler::class.java.getAnnotation(Protocol::class.java)?.uiThread) ?: false
            if (uiThread) {
                ActionDispatch.postAction {
                    handler.handle(params, instance.buildCallback(params, context), environment)
                }
            } else {
                handler.handle(params, instance.buildCallback(params, context), environment)
            }
            // True only means the call was dispatched; the handler's outcome reaches JS through
            // the callback.
            return true
        }

        /**
         * Shared instance through which the companion reaches the private callback helpers.
         */
        @JvmField
        val instance = JsAbilityBridge()
    }

    constructor() {
        val redirector = PatchRedirectCenter.getRedirector(22829, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), (this) as Any)
        }
    }

    /**
     * Each call of the returned function sends one reply, passing true for shouldReportError so
     * removeCallback is appended whenever needsRemoveCallback holds.
     */
    private fun buildCallback(params: JSONObject, context: JsBridgeContext): (Map<String, Any?>) -> Unit {
        val redirector = PatchRedirectCenter.getRedirector(22829, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(
                4.toShort(),
                this,
                params,
                context,
            ) as Function1<Map<String, Any?>, Unit>
        }
        return { result ->
            val raw = JsCallback.Builder(params).response(result)
            JsCallbackHelper.callbackToJs(
                raw.build(),
                true,
                context.namespace,
                context.webViewBridge,
            )
        }
    }

    /**
     * Sends an error reply built from the request params, so the page's callback id is still
     * answered.
     */
    private fun sendUnknownMethodError(params: JSONObject, context: JsBridgeContext) {
        val redirector = PatchRedirectCenter.getRedirector(22829, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(),
                this,
                params,
                context,
            )
            return
        }
        JsCallbackHelper.callbackToJs(
            JsCallback.Builder(params).errCode(AbilityCallbackErrorCode.UNKNOWN_METHOD.eCode).build(),
            true,
            context.namespace,
            context.webViewBridge,
        )
    }
}
