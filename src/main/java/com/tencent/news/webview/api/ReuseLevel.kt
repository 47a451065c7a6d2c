package com.tencent.news.webview.api

/**
 * How a RecyclableWebView handed out by a pool was reused: NONE for a newly created view,
 * RECYCLED for one taken back from the recycled pool (reset, any page), PERFECT for one kept
 * for the same page key (its page state kept).
 */
enum class ReuseLevel {
    NONE,
    RECYCLED,
    PERFECT
}
