/*
 * Content height scaled by zoom, preferring contentHeightEx when it is positive; maximum scrollY
 * is that height minus the view height.
 */
package com.tencent.news.webview

public val NewsWebView.webContentHeight: Int get() {
    return if (contentHeightEx > 0) (contentHeightEx * scale).toInt()
    else (contentHeight * scale).toInt()
}

public val NewsWebView.webMaxScrollY: Int get() = webContentHeight - height
