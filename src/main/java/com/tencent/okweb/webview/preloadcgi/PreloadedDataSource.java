/*
 * Declares the data getter that page JavaScript can call; the annotation makes it reachable from
 * scripts.
 */
package com.tencent.okweb.webview.preloadcgi;

import android.webkit.JavascriptInterface;

public interface PreloadedDataSource {

    @JavascriptInterface
    String getPreloadedData();
}
