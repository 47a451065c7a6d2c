/*
 * Implements the web view callback only to draw a small red debug label on recyclable web views
 * when a page finishes; the other callbacks do nothing. The label shows the reuse count and reuse
 * level name. It is created once per view and found again by its tag on later finishes.
 */
package com.tencent.news.webview.imp

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.webview.api.IWebViewCallback
import com.tencent.news.webview.api.RecyclableWebView
import com.tencent.news.webview.api.WebViewBridge

object WebViewDebugEditor : IWebViewCallback {
    override fun onAfterLoad(bridge: WebViewBridge) {}

    override fun onLoadData(bridge: WebViewBridge, isPreLoad: Boolean, url: String?) {}

    override fun onLoadUrl(bridge: WebViewBridge, url: String?) {}

    override fun onPageCommitVisible(bridge: WebViewBridge, url: String?) {}

    /**
     * 在可复用的WebView上显示复用次数和复用级别
     */
    override fun onPageFinished(bridge: WebViewBridge, url: String?) {
        val webView = bridge.webView as? RecyclableWebView
        webView?.let {
            val content = "${it.reuseCount}|${it.reuseLevel.name}"
            // Looking the label up by tag lets repeated finishes on a reused view update one label
            // instead of stacking new ones. The tag set below must match this string.
            var contentView = it.findViewWithTag<TextView>("webview_recycle_tag_view")
            if (contentView == null) {
                contentView = TextView(it.context)
                contentView.setTextSize(8f)
                contentView.setTextColor(0xffff0000.toInt())
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = DimenUtils.getDimens(ResourceIds.debugLabelTopMargin).toInt()
                contentView.tag = "webview_recycle_tag_view"
                it.addView(contentView, layoutParams)
            }
            contentView.text = content
        }
    }
}
