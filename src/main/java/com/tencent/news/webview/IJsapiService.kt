package com.tencent.news.webview

import android.app.Activity
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.webview.api.WebViewBridge
import com.tencent.news.webview.jsapi.IJsApiScriptInterface

/**
 * 对外提供的JsApi服务
 */
@Api
interface IJsapiService {
    /**
     * 创建一个默认的[IJsApiScriptInterface]对象
     * @param context 宿主
     * @param view JS的通知接口
     */
    fun createDefaultJsApiScriptInterface(context: Activity, view: WebViewBridge): IJsApiScriptInterface
}
