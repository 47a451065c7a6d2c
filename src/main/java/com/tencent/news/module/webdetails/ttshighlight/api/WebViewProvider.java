/*
 * Supplies the smtt WebView that highlight code drives; callers must handle null.
 */
package com.tencent.news.module.webdetails.ttshighlight.api;

import com.tencent.smtt.sdk.WebView;

import javax.annotation.Nullable;

public interface WebViewProvider {
    @Nullable WebView getWebView();
}
