/*
 * Applies the vertical delta of a nested scroll to the web view, limited to the room the page
 * still has to move. It records the delta it applied so callers can read it with
 * getLastScrollDelta and clear it with resetScrollDelta.
 */
package com.tencent.news.ui.visitmode.webview

import android.view.ViewGroup
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.y
import com.tencent.news.webview.NewsWebView
import kotlin.math.abs

class WebViewScrollDelegate(val webView: NewsWebView) : ScrollListener {

    private var lastScrollDelta = 0

    override fun onScrolled(scrollable: ViewGroup, requestScroll: IntArray) {
        var dy = requestScroll.y
        val contentHeightPx = getContentHeightPx()
        val maxscroll = webView.getHeight()
        // For example, content of 3000px in a 1000px view at web scroll 1500 leaves 500px of room
        // downward; upward, the room equals the current web scroll.
        val maxWebScrollDelta = when {
            // 滚不动，不用跟webview拼级联
            contentHeightPx <= maxscroll || (webView.getWebScrollY() == 0 && !webView.canScrollVertically(dy)) -> 0
            // 滑到头了，但继续滑，转递给上层
            dy < 0 -> webView.getWebScrollY()
            // 正滑，正常检查最大移动空间
            else -> abs(contentHeightPx - maxscroll - abs(webView.getWebScrollY()))
        }

        if (abs(dy) < maxWebScrollDelta) {
            // 警告：只有真的要滚的时候，才适合滚其他view
            webView.scrollBy(0, dy)
        } else {
            // 上屏后有没滑完或者无法上屏的情况，交给其他的高度不为0的头部view滚
            dy = if (dy > 0) maxWebScrollDelta else -maxWebScrollDelta
            webView.scrollBy(0, dy)
        }
        lastScrollDelta = dy
    }

    fun resetScrollDelta() {
        lastScrollDelta = 0
    }

    fun getLastScrollDelta(): Int {
        return lastScrollDelta
    }

    private fun getContentHeightPx(): Int {
        // Content height is multiplied by the web view scale to get pixels; a remote config flag
        // chooses contentHeightEx over contentHeight.
        return ((if (RDConfig.getBoolean("use_content_height_ex", true)) webView.getContentHeightEx() else webView.getContentHeight()) * webView.getScale()).toInt()
    }
}
