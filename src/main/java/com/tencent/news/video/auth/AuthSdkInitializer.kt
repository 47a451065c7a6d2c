/*
 * Initializes WebViewManager with AuthSDKImpl at most once. The synchronized check-and-set keeps
 * concurrent first callers from initializing twice, and the manager is returned either way.
 */
package com.tencent.news.video.auth

import com.tencent.paysdk.WebViewManager

/**
 * Pay SDK 初始化，只执行一次
 */
object AuthSdkInitializer {

    var initialized = false

    @Synchronized
    fun initSdk(video: WebViewManager): WebViewManager {
        if (!initialized) {
            WebViewManager.initWith(AuthSDKImpl.getInstance())
            initialized = true
        }
        return WebViewManager
    }

}
