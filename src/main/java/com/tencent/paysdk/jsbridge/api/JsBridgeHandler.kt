package com.tencent.paysdk.jsbridge.api

/**
 * 支付 SDK 的 JS 桥：网页容器把可处理的 url 交给它，并在页面出现与销毁时通知它
 */
interface JsBridgeHandler {
    /** Opens the channel to the page once it is shown (the page is told the bridge is ready). */
    fun start()
    fun canHandleUrl(url: String?): Boolean
    fun handleUrl(url: String?)
    fun onPageAppear()
    fun onDestroy()
}
