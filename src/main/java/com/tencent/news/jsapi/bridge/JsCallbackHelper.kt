/*
 * Turns an IJsResult into a javascript: URL and loads it in the page. The callback key is the
 * result's callbackId, or its method name when that id is empty; it is quoted safely and passed
 * with the result payload to the namespaced callback function. Non-success results are also
 * reported as a js_invoke_error event. The getters read callbackId and method from the nested
 * qqnews_js_bridge_method_call_json object of an incoming request.
 */
package com.tencent.news.jsapi.bridge

import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsbridge.IJsResult
import org.json.JSONObject

object JsCallbackHelper {
    /**
     * 把结果回调给JS层
     *
     * @param shouldReportError 为 true 时，在需要删除回调的情况下追加 removeCallback 调用
     */
    @kotlin.jvm.JvmStatic
    fun callbackToJs(result: IJsResult, shouldReportError: Boolean, namespace: String, bridge: WebViewBridge?) {
        val redirector = PatchRedirectCenter.getRedirector(22830, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(),
                arrayOf(
                    result,
                    shouldReportError,
                    namespace,
                    bridge,
                ),
            )
            return
        }
        // An empty namespace calls the global callback; namespace "ns" gives "ns.callback(...)".
        var prefix = ""
        if (namespace.isNotEmpty()) {
            prefix = "$namespace."
        }
        val callbackKeyLiteral = toJsStringLiteral(getCallbackKey(result))
        // The callback string is inserted unquoted, so it must already be a valid JS expression.
        var url = "javascript:" + prefix + "callback(" + callbackKeyLiteral + "," + result.getCallbackString() + ");"
        if (shouldReportError && needsRemoveCallback(result)) {
            val fun_deleteCallback = prefix + "removeCallback"
            // The if guard skips the call when the page defines no removeCallback function.
            url = url + "if(" + fun_deleteCallback + ") {" + fun_deleteCallback + "(" + callbackKeyLiteral + ");}"
        }
        val fUrl = url
        // Loading happens later on the main thread, so the report and log below can run before the
        // script executes.
        AppUtil.runOnMainThread { loadJs(bridge, fUrl) }
        // Compares string forms, so any error code other than the SUCCESS code, including null, is
        // reported.
        if (AbilityCallbackErrorCode.SUCCESS.eCode.toString() != result.getErrorCode()) {
            BeaconEventBuilder("js_invoke_error").put2("apiName", result.method()).put2("errCode", result.getErrorCode()).report()
        }
        SLog.logFormat("ScriptInterface", "onCallBackMethod: %s", url)
    }

    private fun toJsStringLiteral(value: String): String {
        val sb = StringBuilder("'")
        for (c in value) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '_' || c == '-' || c == '.') {
                sb.append(c)
            } else {
                sb.append("\\u").append(Integer.toHexString(c.code or 0x10000).substring(1))
            }
        }
        return sb.append("'").toString()
    }

    @JvmStatic
    private fun loadJs(bridge: WebViewBridge?, url: String) {
        val redirector = PatchRedirectCenter.getRedirector(22830, 7.toShort())
        if (redirector != null) {
            redirector.redirect(
                7.toShort(),
                bridge,
                url,
            )
            return
        }
        // A null bridge loads nothing and gives no error.
        bridge?.loadUrl(url)
    }

    /**
     * callbackId 非空且与方法名（忽略大小写）不同时，需要调用 removeCallback 删除回调
     *
     * @param result JS 调用结果
     * @return 是否需要删除回调
     */
    @kotlin.jvm.JvmStatic
    fun needsRemoveCallback(result: IJsResult): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(22830, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(
                6.toShort(),
                result,
            ) as Boolean
        }
        val callbackId = result.callbackId()
        val method = result.method()
        // callbackId "cb_1" with method "share" gives true; "Share" with "share" gives false, as
        // does an empty id.
        return !TextUtils.isEmpty(callbackId) && !callbackId.equals(method, ignoreCase = true)
    }

    @kotlin.jvm.JvmStatic
    fun getCallbackId(jsonMethod: JSONObject?): String {
        val redirector = PatchRedirectCenter.getRedirector(22830, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                jsonMethod,
            ) as String
        }
        // A null request or one without the nested object gives "", and org.json's optString also
        // gives "" for a missing key.
        val methodCallJson = this.getMethodCallJson(jsonMethod) ?: return ""
        return methodCallJson.optString("callbackId")
    }

    private fun getCallbackKey(result: IJsResult): String {
        val redirector = PatchRedirectCenter.getRedirector(22830, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(
                5.toShort(),
                result,
            ) as String
        }
        // The same key is used for both callback and removeCallback in callbackToJs.
        return if (TextUtils.isEmpty(result.callbackId())) result.method() else result.callbackId()
    }

    @kotlin.jvm.JvmStatic
    fun getMethodName(jsonMethod: JSONObject?): String {
        val redirector = PatchRedirectCenter.getRedirector(22830, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                jsonMethod,
            ) as String
        }
        val methodCallJson = this.getMethodCallJson(jsonMethod) ?: return ""
        return methodCallJson.optString("method")
    }

    @kotlin.jvm.JvmStatic
    fun getMethodCallJson(jsonMethod: JSONObject?): JSONObject? {
        val redirector = PatchRedirectCenter.getRedirector(22830, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(
                1.toShort(),
                jsonMethod,
            ) as JSONObject?
        }
        // Returns null for a null request or when the nested object is absent or not a JSON
        // object.
        return jsonMethod?.optJSONObject("qqnews_js_bridge_method_call_json")
    }
}
