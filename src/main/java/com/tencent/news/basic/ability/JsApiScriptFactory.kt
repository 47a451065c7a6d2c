/*
 * Adapts an AbilityContext and a result callback into an IJsApiScriptInterface, so code written
 * against that interface can report to a ProtocolHandler-style callback. Only results and errors
 * reach the callback; callJs, callJsOnUi and setInstanceName do nothing, and a WebView bridge
 * exists only when the context is a JsBridgeContext.
 */
package com.tencent.news.basic.ability

import android.app.Activity
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.jsapi.bridge.JsBridgeContext
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsapi.IJsApiScriptInterface
import com.tencent.news.webview.jsbridge.IJsResult
import com.tencent.news.webview.jsbridge.JsCallback
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

object JsApiScriptFactory {
    @JvmStatic
    fun createScriptInterface(
        abilityContext: AbilityContext?,
        callback: (param: Map<String, Any?>) -> Unit
    ): IJsApiScriptInterface {
        // Delegates straight to buildScriptInterface, which returns a new adapter object on each
        // call.
        return buildScriptInterface(abilityContext, callback)
    }

    /**
     * 创建将结果转发给 callback 的 IJsApiScriptInterface
     */
    @JvmStatic
    fun buildScriptInterface(
        abilityContext: AbilityContext?,
        callback: (param: Map<String, Any?>) -> Unit
    ): IJsApiScriptInterface {
        return object : IJsApiScriptInterface {
            override fun getActivity(): Activity? {
                // Null when there is no ability context or its context is not an Activity.
                return abilityContext?.context as? Activity
            }

            override fun callBack(result: IJsResult) {
                // A result that is not a JsCallback is passed on as null.
                callbackSuccess(callback, result as? JsCallback)
            }

            override fun callbackError(json: JSONObject?, func: String?) {
                // The JSON argument is dropped; only func becomes the error message, and it is
                // empty when func is null.
                callbackError(func ?: "", callback)
            }

            override fun getWebViewBridge(): WebViewBridge? {
                return (abilityContext as? JsBridgeContext)?.webViewBridge
            }

            override fun callJs(jsFunc: String?, jsParams: Any?) {
            }

            override fun callJsOnUi(jsFunc: String?, jsParam: Any?) {
            }

            override fun isDebugWebViewDead(webView: WebView?): Boolean {
                return false
            }

            override fun setInstanceName(instanceName: String?) {
            }
        }
    }
}
