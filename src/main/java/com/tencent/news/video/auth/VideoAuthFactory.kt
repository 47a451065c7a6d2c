package com.tencent.news.video.auth

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.api.WebViewContainer

/**
 * 授权的创建器
 */
@Api
interface VideoAuthFactory {

    /**
     * 创建授权控制器
     */
    fun createController(secureUrl: String): VideoAuthController

    /**
     * 将 [webView] 与 [container] 进行关联绑定
     */
    fun attachPage(webView: WebView2, container: WebViewContainer)

}
