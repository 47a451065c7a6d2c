package com.tencent.paysdk.api

import android.content.Context

/**
 * What the pay SDK asks of its host for one player: the video to authorise, the containers and
 * web pages it shows its toast, pay panel and pay button in, and where to report auth events.
 */
interface ApiProvider : PayPanelListener {
    fun playTarget(): PlayTarget

    fun authEventHandler(): AuthEventHandler

    /** The SDK hands over its running auth request so that the host can cancel it. */
    fun setAuthController(authController: AuthController)

    fun cancelAuth()

    /** The video is not to be previewed (played before it is authorised). */
    fun disablePreview()

    fun toastWebPage(): WebViewContainer

    fun panelWebPage(): WebViewContainer

    fun buttonWebPage(): WebViewContainer

    /**
     * Opens further pay pages (pay, sign-in) on the SDK's request. The pay service is not part of
     * this build, so by default no page is opened.
     */
    fun createWebView(context: Context): WebViewController = object : WebViewController {
        override fun openWebView(params: Map<String, Any>): Boolean = false
    }
}
