package com.tencent.news.webview.api.jsapi

import com.tencent.news.webview.api.WebViewBridge

/**
 * 接口抽离
 */
interface IJavascriptBridge {
    /**
     * 从JS发给C的所有prompt类型的请求
     *
     * @param jsonStr    json格式的参数
     */
    fun promptCall(webViewBridge: WebViewBridge, jsonStr: String?, url: String?): String?

    /**
     * 处理bridge调用，返回值给js
     */
    fun bridgeCall(webViewBridge: WebViewBridge, url: String?, bridgeType: Int): String

    /**
     * bridgeCall是否识别这个方法
     */
    fun isBridgeCall(url: String?): Boolean
}
