/*
 * Connects the app's video auth factory to the pay SDK. Attaching a page first initializes the SDK
 * with its WebViewManager, then hands the web view and container to that manager. Each controller
 * request returns a new VideoAuthManager for the given type.
 */
package com.tencent.news.video.list.longvideo.services

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.auth.AuthSdkInitializer
import com.tencent.news.video.auth.VideoAuthController
import com.tencent.news.video.auth.VideoAuthFactory
import com.tencent.news.video.auth.VideoAuthManager
import com.tencent.paysdk.WebViewManager
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.api.WebViewContainer

@Service(service = VideoAuthFactory::class)
class AuthServiceImpl : VideoAuthFactory {
    override fun attachPage(webView: WebView2, container: WebViewContainer) {
        AuthSdkInitializer.initSdk(WebViewManager)
        WebViewManager.attachWebView(webView, container)
    }

    override fun createController(type: String): VideoAuthController {
        return VideoAuthManager(type)
    }

}
