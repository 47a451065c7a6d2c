/*
 * Hands out and takes back NewsWebView instances through one WebViewPool per WebViewFactoryScene,
 * so each scene reuses only its own web views. Methods without a scene use DEFAULT. The scene-less
 * acquire may first force the system web view through QbSdk. Any acquire can also hook the view to
 * app lifecycle notifications. A view should be recycled with the same scene it was acquired with,
 * so that it goes back to the pool it came from.
 */
package com.tencent.news.webview

import android.content.Context
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.newsdetail.render.WebViewFactoryScene
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.webview.api.lifecycle.WebViewLifecycleDelegate
import com.tencent.news.webview.api.pool.IWebViewPool
import com.tencent.news.webview.api.pool.WebViewPool

/**
 * 这是一个webView的缓存代理类，尽可能保证调用方无须处理webView内部细节，只需调用对应方法即可。
 */
object NewsWebViewFactory : IWebViewPool<NewsWebView> {
    /**
     * Holds one pool per scene, created on first request and then kept inside this singleton.
     */
    private val webViewPool = mutableMapOf<WebViewFactoryScene, WebViewPool<NewsWebView>>()

    private fun getWebViewPoolByScene(scene: WebViewFactoryScene): WebViewPool<NewsWebView> {
        return webViewPool.getOrPut(scene) {
            WebViewPool(NewsDetailWebViewCreator())
        }
    }

    override fun acquire(realContext: Context, webPageKey: String?): NewsWebView {
        // The remote switch counts as true when unset. Forcing is skipped when something outside
        // this class has already forced the system web view.
        if (RDConfig.getBoolean("qbsdk_force_sys_webview", true) && !com.tencent.smtt.sdk.QbSdk.getIsSysWebViewForcedByOuter()) {
            LogFacade.warnMessage("NewsWebViewFactory", "force use system webview")
            com.tencent.smtt.sdk.QbSdk.forceSysWebView()
        }
        return acquire(realContext, webPageKey, WebViewFactoryScene.DEFAULT)
    }

    /**
     * 获取WebView实例。可能是创建的，也可能是复用的，对外不做区分。
     */
    fun acquire(realContext: Context, webPageKey: String?, scene: WebViewFactoryScene): NewsWebView {
        val webView = getWebViewPoolByScene(scene).acquire(realContext, webPageKey)
        if (RemoteValueConfig.isPauseWebViewEnabled() || AppUtil.isDebugMode()) {
            // A web view reused from the pool still carries its delegate, so this check stops a
            // second listener from being registered for it.
            if (webView.lifecycleDelegate == null) {
                // 尚未绑定生命周期代理时，创建并注册到应用生命周期监听
                val lifecycleDelegate = WebViewLifecycleDelegate(webView)
                webView.lifecycleDelegate = lifecycleDelegate
                AppLifecycleNotifier.addListener(lifecycleDelegate)
            }
        }
        return webView
    }

    override fun preCreate() {
        preCreate(WebViewFactoryScene.DEFAULT)
    }

    fun preCreate(scene: WebViewFactoryScene) {
        getWebViewPoolByScene(scene).preCreate()
    }

    /**
     * Pool size and fullness come from the interface defaults, not from any per-scene pool.
     */
    override val maxPoolSize: Int
        get() = super.maxPoolSize

    override fun isFull(): Boolean {
        return super.isFull()
    }

    override fun recycle(recyclableWebView: NewsWebView, webPageKey: String?): Boolean {
        return recycle(recyclableWebView, webPageKey, WebViewFactoryScene.DEFAULT)
    }

    /**
     * The result is passed through from the scene's pool. Passing a different scene than at
     * acquire puts the view into that other pool.
     */
    fun recycle(recyclableWebView: NewsWebView, webPageKey: String?, scene: WebViewFactoryScene): Boolean {
        return getWebViewPoolByScene(scene).recycle(recyclableWebView, webPageKey)
    }
}
