package com.tencent.news.webview

/**
 * Log tag, cut short to fit Android's log tag length limit.
 */
private const val TAG = "NewsDetailResourceInter"
