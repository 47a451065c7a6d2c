/*
 * Service that creates the default H5JsApiScriptInterface, bound to the given activity and WebView
 * bridge, each time a script interface is requested.
 */
package com.tencent.news.webview.jsapi

import android.app.Activity
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.webview.IJsapiService
import com.tencent.news.webview.api.WebViewBridge

@Service
class JsApiServiceImpl : IJsapiService {

    override fun createDefaultJsApiScriptInterface(context: Activity, view: WebViewBridge): IJsApiScriptInterface {
        return H5JsApiScriptInterface(context, view)
    }
}
