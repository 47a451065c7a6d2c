package com.tencent.news.webview.imp

/**
 * Where a measured web page was loaded from: the offline package or the network.
 */
enum class WebPageType {
    OFFLINE,
    ONLINE,
}
