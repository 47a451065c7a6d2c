/*
 * Base page for the pay SDK whose container and lifecycle callbacks do nothing by default, so
 * subclasses override only the ones they need. It acts as its own lifecycle, and of all the
 * callbacks only a load timeout is logged.
 */
package com.tencent.news.video.auth

import com.airbnb.lottie.ext.LottieLog
import com.tencent.paysdk.api.WebViewContainer
import com.tencent.paysdk.api.WebViewLifecycle2

/**
 * 暴露pay-core中相关功能
 */
abstract class AuthWebPage : WebViewContainer, WebViewLifecycle2 {

    override fun setH5LayoutParams(width: Int, height: Int) {
    }

    override fun closePage() {
    }

    override fun hideBackButton() {
    }

    override fun webViewLifecycle(): WebViewLifecycle2 = this

    override fun onAttach() {
    }

    override fun onCreate() {
    }

    override fun onDetach() {
    }

    override fun onH5LoadFinish() {
    }

    override fun onH5LoadOvertime() {
        LottieLog.i("tencent_video_auth", "$this @onH5LoadOvertime")
    }

    override fun onH5Loading() {
    }

    override fun onHide() {
    }

    override fun onReset() {
    }

    override fun onShow() {
    }

}
