/*
 * Opens an H5 page from a "url" parameter in a full-screen dialog on the host Activity, then
 * forwards close, hide-back-button and lifecycle calls to that dialog. openWebView gets a WebView
 * from WebViewManager, builds the dialog, wires a JsBridge with a JsDelegate, loads the url, shows
 * the dialog and starts the bridge. The dialog is kept in currentDialog for the later calls. It
 * returns false when the url is missing or empty, when no WebView is available, or when the host
 * context is not an Activity.
 */
package com.tencent.paysdk.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.tencent.paysdk.DialogThemes
import com.tencent.paysdk.WebViewManager
import com.tencent.paysdk.api.ApiProvider
import com.tencent.paysdk.api.WebViewContainer
import com.tencent.paysdk.api.WebViewController
import com.tencent.paysdk.api.WebViewLifecycle2
import com.tencent.paysdk.core.JsDelegate
import com.tencent.paysdk.jsbridge.JsBridge
import com.tencent.paysdk.jsbridge.api.JsBridgeHandler
import com.tencent.paysdk.log.LogUtil

class DefaultFloatWebViewProvider(private val hostContext: Context, private var provider: ApiProvider) :
    WebViewController, WebViewContainer {
    private val tag = "DefaultFloatWebViewProv"

    /**
     * Set when a web view opens; until then closePage, hideBackButton and webViewLifecycle act on
     * nothing and webViewLifecycle returns the empty lifecycle.
     */
    private var currentDialog: FullScreenDialog? = null

    override fun closePage() {
        currentDialog?.closePage()
    }

    override fun hideBackButton() {
        currentDialog?.hideBackButton()
    }

    override fun webViewLifecycle(): WebViewLifecycle2 {
        return currentDialog?.webViewLifecycle() ?: EmptyWebViewLifecycle()
    }

    override fun openWebView(params: Map<String, Any>): Boolean {
        // A missing key or null value gives null and returns false below; a value that is not a
        // String throws ClassCastException at this cast.
        val url = params["url"] as String?
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val webView = WebViewManager.getWebView(hostContext)
        if (webView == null) {
            LogUtil.log(tag, "Cannot open web view for WebView not created.")
            return false
        }
        val context = hostContext
        if (context is Activity) {
            val dialog = FullScreenDialog(context, DialogThemes.fullScreen, webView)
            currentDialog = dialog
            // The delegate's callback only re-shows the close button, which the dialog skips once
            // hideBackButton has run.
            val jsDelegate: JsDelegate = JsDelegate(dialog, null, null) {
                dialog.refreshCloseButton()
            }            //JsBridge 拦截处理
            val jsBridge: JsBridgeHandler = JsBridge(context, webView, provider, null, jsDelegate)
            // WebView 开始接管
            webView.jsbridgeHandler = jsBridge
            //对WebView 设置透明
            webView.setBgTransparent()
            //load Url
            webView.loadUrl(url, null)
            jsDelegate.onH5Loading()

            // The bridge is started only after the url load has been issued and the dialog is
            // shown.
            dialog.show()
            //JsBridge start 通道初始化
            jsBridge.start()
            return true
        }
        LogUtil.log(tag, "getContext() not activity")
        return false
    }

    override fun setH5LayoutParams(w: Int, h: Int) {
        // do nothing
    }

    /**
     * Returned while no dialog exists, so callers can use the lifecycle without a null check;
     * every callback does nothing.
     */
    internal class EmptyWebViewLifecycle : WebViewLifecycle2 {
        override fun onCreate() {
        }

        override fun onAttach() {
        }

        override fun onH5Loading() {
        }

        override fun onH5LoadFinish() {
        }

        override fun onH5LoadOvertime() {
        }

        override fun onShow() {
        }

        override fun onHide() {
        }

        override fun onReset() {
        }

        override fun onDetach() {
        }
    }
}
