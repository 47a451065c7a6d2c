package com.tencent.news.webview;

/**
 * Told when the content height of a news web page changes (NewsWebView checks it after each
 * invalidate), e.g. to measure the detail page again.
 */
public interface WebViewSizeChangeListener {
    void onHeightChanged();
}
