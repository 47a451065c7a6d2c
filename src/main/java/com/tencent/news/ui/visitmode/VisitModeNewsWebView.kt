/*
 * A NewsWebView whose scroll checks in both directions are delegated to the view returned by
 * getView() rather than answered by itself.
 */
package com.tencent.news.ui.visitmode

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.webview.NewsWebView

/**
 * 访客模式 WebView，滚动判断交由内部视图处理。
 */
class VisitModeNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NewsWebView(context, attrs) {

    override fun canScrollVertically(dir: Int): Boolean {
        // The direction sign is passed through unchanged to the inner view.
        return getView().canScrollVertically(dir)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return getView().canScrollHorizontally(direction)
    }
}
