package com.tencent.paysdk.core

import com.tencent.paysdk.api.PayListener
import com.tencent.paysdk.api.WebViewContainer
import com.tencent.paysdk.api.WebViewLifecycle2
import com.tencent.paysdk.log.LogUtil
import com.tencent.paysdk.util.ListenerUtil

/**
 * 支付页的 JS 代理：JsBridge 把网页的调用（关闭页面、隐藏返回键、页面尺寸、支付结果）交给它，
 * 它再转给页面所在的容器；页面的加载过程同样转给容器的生命周期与额外的 [lifecycle]。
 * [onPageReady] 在页面加载完成或超时后调用（全屏弹窗借此再显示关闭按钮）。
 */
class JsDelegate(
    private val container: WebViewContainer,
    private val lifecycle: WebViewLifecycle2?,
    private val payListener: PayListener?,
    private val onPageReady: () -> Unit
) : WebViewLifecycle2 {
    private val tag = "JsDelegate"

    fun closePage() {
        LogUtil.log(tag, "closePage")
        container.closePage()
    }

    fun hideBackButton() {
        container.hideBackButton()
    }

    fun setH5LayoutParams(width: Int, height: Int) {
        container.setH5LayoutParams(width, height)
    }

    /**
     * The page reports the end of a payment: the delegate's own listener hears it, then every
     * listener registered with the SDK.
     */
    fun onPayResult(code: Int, message: String?, info: String?, extra: String?, reserved: String?) {
        LogUtil.log(tag, "onPayResult code=$code")
        payListener?.onPayResult(code, message, info, extra, reserved)
        ListenerUtil.notifyPayResult(code, message, info, extra, reserved)
    }

    override fun onCreate() {
        container.webViewLifecycle().onCreate()
        lifecycle?.onCreate()
    }

    override fun onAttach() {
        container.webViewLifecycle().onAttach()
        lifecycle?.onAttach()
    }

    override fun onH5Loading() {
        container.webViewLifecycle().onH5Loading()
        lifecycle?.onH5Loading()
    }

    override fun onH5LoadFinish() {
        container.webViewLifecycle().onH5LoadFinish()
        lifecycle?.onH5LoadFinish()
        onPageReady()
    }

    override fun onH5LoadOvertime() {
        container.webViewLifecycle().onH5LoadOvertime()
        lifecycle?.onH5LoadOvertime()
        onPageReady()
    }

    override fun onShow() {
        container.webViewLifecycle().onShow()
        lifecycle?.onShow()
    }

    override fun onHide() {
        container.webViewLifecycle().onHide()
        lifecycle?.onHide()
    }

    override fun onReset() {
        container.webViewLifecycle().onReset()
        lifecycle?.onReset()
    }

    override fun onDetach() {
        container.webViewLifecycle().onDetach()
        lifecycle?.onDetach()
    }
}
