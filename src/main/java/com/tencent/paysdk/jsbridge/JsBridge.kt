package com.tencent.paysdk.jsbridge

import android.content.Context
import android.net.Uri
import com.tencent.paysdk.api.ApiProvider
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.core.JsDelegate
import com.tencent.paysdk.jsbridge.api.JsBridgeHandler
import com.tencent.paysdk.log.LogUtil
import org.json.JSONObject

/**
 * 支付页的 JS 桥：网页以 tvajsbridge://模块/方法?params=JSON&callback=函数名 的地址调用原生能力，
 * 桥把调用交给 [jsDelegate]（页面与容器）或 [provider]（再开网页），结果以 callback(JSON) 回给网页。
 * 其他地址交给 [fallback]（可为空）。
 * GUESS: the query keys "params" and "callback" and the method names are not documented anywhere in
 * the tree; only the scheme and core/openWebview are (AuthWebViewClient).
 */
class JsBridge(
    private val context: Context,
    private val webView: WebView2,
    private val provider: ApiProvider,
    private val fallback: JsBridgeHandler?,
    private val jsDelegate: JsDelegate
) : JsBridgeHandler {
    private val tag = "JsBridge"

    override fun start() {
        LogUtil.log(tag, "start")
        jsDelegate.onAttach()
        fireEvent("onJsBridgeReady", JSONObject())
    }

    override fun canHandleUrl(url: String?): Boolean {
        if (url != null && url.startsWith(SCHEME)) {
            return true
        }
        return fallback?.canHandleUrl(url) ?: false
    }

    override fun handleUrl(url: String?) {
        if (url == null || !url.startsWith(SCHEME)) {
            fallback?.handleUrl(url)
            return
        }
        val uri = Uri.parse(url)
        val module = uri.host ?: ""
        val method = uri.path?.trimStart('/') ?: ""
        val params = runCatching { JSONObject(uri.getQueryParameter("params") ?: "{}") }.getOrElse { JSONObject() }
        val callback = uri.getQueryParameter("callback")
        LogUtil.log(tag, "handleUrl $module/$method")
        val handled = when ("$module/$method") {
            "core/closePage", "core/close" -> {
                jsDelegate.closePage()
                true
            }
            "core/hideBackButton" -> {
                jsDelegate.hideBackButton()
                true
            }
            "core/setH5LayoutParams" -> {
                jsDelegate.setH5LayoutParams(params.optInt("width"), params.optInt("height"))
                true
            }
            "core/onH5Loading" -> {
                jsDelegate.onH5Loading()
                true
            }
            "core/onH5LoadFinish" -> {
                jsDelegate.onH5LoadFinish()
                true
            }
            "core/openWebview" -> {
                val map = mutableMapOf<String, Any>()
                params.keys().forEach { key -> map[key] = params.opt(key) ?: "" }
                provider.createWebView(context).openWebView(map)
            }
            "pay/payResult" -> {
                jsDelegate.onPayResult(
                    params.optInt("code", -1), params.optString("message"), params.optString("info"),
                    params.optString("extra"), params.optString("reserved")
                )
                true
            }
            else -> false
        }
        if (callback != null && callback.isNotEmpty()) {
            val result = JSONObject()
            result.put("ret", if (handled) 0 else -1)
            webView.evaluateJavascript("$callback(${JSONObject.quote(result.toString())})", null)
        }
    }

    override fun onPageAppear() {
        jsDelegate.onShow()
        fireEvent("onPageAppear", JSONObject())
    }

    override fun onDestroy() {
        LogUtil.log(tag, "onDestroy")
        jsDelegate.onDetach()
    }

    private fun fireEvent(name: String, data: JSONObject) {
        webView.evaluateJavascript(
            "window.TvaJsBridge && window.TvaJsBridge.fireEvent && window.TvaJsBridge.fireEvent(" +
                JSONObject.quote(name) + "," + JSONObject.quote(data.toString()) + ")", null
        )
    }

    companion object {
        const val SCHEME = "tvajsbridge://"
    }
}
