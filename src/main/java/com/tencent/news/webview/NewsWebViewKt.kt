@file:JvmName("NewsWebViewKt")

package com.tencent.news.webview

/**
 * The web content's height in pixels: the height the page reports (contentHeightEx), or the web
 * view's own content height while none is reported, times the zoom (as WebDetailView measures it).
 */
fun NewsWebView.getWebContentHeight(): Int {
    var height = getContentHeightEx()
    if (height == 0) {
        height = getContentHeight()
    }
    return (height * getScale()).toInt()
}
