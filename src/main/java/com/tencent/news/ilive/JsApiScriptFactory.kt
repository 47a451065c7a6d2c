/*
 * Adapts an ability context and a map callback into an IJsApiScriptInterface, so code written
 * against that web-view script interface can report its results as plain maps. The activity and
 * the web-view bridge are read from the ability context each time they are asked for. Success and
 * error results are forwarded through the callbackSuccess and callbackError helpers, and debug
 * checks and instance naming do nothing.
 */
package com.tencent.news.ilive

import android.app.Activity
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.jsapi.bridge.JsBridgeContext
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsapi.IJsApiScriptInterface
import com.tencent.news.webview.jsbridge.IJsResult
import com.tencent.news.webview.jsbridge.JsCallback
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

object JsApiScriptFactory {

    @JvmStatic
    fun createScriptWithCallback(abilityContext: AbilityContext?, callback: (Map<String, Any?>) -> Unit): IJsApiScriptInterface {
        return object : IJsApiScriptInterface {
            override fun getActivity(): Activity? {
                // Yields null when the context is absent or is not an Activity, so callers must
                // cope with having no activity.
                return abilityContext?.context as? Activity
            }

            override fun callBack(result: IJsResult) {
                // A result that is not a JsCallback is passed on as null.
                callbackSuccess(callback, result as? JsCallback)
            }

            override fun callbackError(json: JSONObject?, message: String?) {
                // The JSON argument is dropped and only the message reaches the callback; a null
                // message is sent as an empty string.
                callbackError(message ?: "", callback)
            }

            override fun getWebViewBridge(): WebViewBridge? {
                // Only a JsBridgeContext carries a bridge; any other context, or none, gives null.
                return (abilityContext as? JsBridgeContext)?.webViewBridge
            }

            // Calling back into JS is not supported by this script interface
            override fun callJs(functionName: String?, callback: Any?) {}
            override fun callJsOnUi(functionName: String?, callback: Any?) {}

            /**
             * Always reports the view as alive.
             */
            override fun isDebugWebViewDead(view: WebView?): Boolean = false
            override fun setInstanceName(instanceName: String?) {}
        }
    }

    @JvmStatic
    fun createScript(
        abilityContext: AbilityContext?,
        callback: (Map<String, Any?>) -> Unit
    ): IJsApiScriptInterface {
        // Delegates with the same arguments, so both entry points build the same kind of adapter.
        return createScriptWithCallback(abilityContext, callback)
    }
}
