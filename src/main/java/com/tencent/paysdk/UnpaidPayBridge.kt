package com.tencent.paysdk

import com.tencent.paysdk.api.ApiProvider
import com.tencent.paysdk.api.AuthController
import com.tencent.paysdk.api.PayBridge

/**
 * Stand-in for the pay SDK's player bridge (pay/auth service, not rebuilt). It keeps the provider,
 * the params and the play state, starts and pauses the provider's video, and answers every auth
 * and definition request as not paid; the answer is posted to the main thread, as a network
 * answer would be, and a cancel before it arrives drops it.
 */
internal class UnpaidPayBridge(private var provider: ApiProvider?) : PayBridge, AuthController {

    private var state = PayBridge.STATE_IDLE
    private val params = HashMap<String, String>()
    private var pendingAnswer: Runnable? = null

    private val panel = object : PayBridge.Panel {
        override fun hide() {
            provider?.panelWebPage()?.webViewLifecycle()?.onHide()
        }

        override fun retry() {
            provider?.let { attach(it) }
        }
    }

    override fun attach(provider: ApiProvider) {
        this.provider = provider
        state = PayBridge.STATE_ATTACHED
        provider.setAuthController(this)
        cancel()
        val answer = Runnable {
            pendingAnswer = null
            provider.authEventHandler().onShouldPay(null)
        }
        pendingAnswer = answer
        WebViewManager.handler.post(answer)
    }

    override fun cancel() {
        pendingAnswer?.let { WebViewManager.handler.removeCallbacks(it) }
        pendingAnswer = null
    }

    override fun state(): Int = state

    override fun clear() {
        cancel()
        provider = null
        state = PayBridge.STATE_IDLE
    }

    override fun panel(): PayBridge.Panel = panel

    override fun resumePlayback() {
        provider?.playTarget()?.start()
        state = PayBridge.STATE_PLAYING
    }

    override fun pausePlayback() {
        provider?.playTarget()?.pause()
        state = PayBridge.STATE_PAUSED
    }

    override fun requestSwitch(definition: String, callback: PayBridge.ShakeScrollCallback) {
        callback.onSwitchShouldPay(definition, ERROR_NOT_PAID)
    }

    override fun putParams(params: Map<String, String>) {
        this.params.putAll(params)
    }

    companion object {
        const val ERROR_NOT_PAID = "not_paid"
    }
}
