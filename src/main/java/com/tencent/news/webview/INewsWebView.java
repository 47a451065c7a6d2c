/*
 * Declares the horizontal-scroll check and text-zoom switch that a news web view provides.
 */
package com.tencent.news.webview;

public interface INewsWebView {
    boolean checkCanScrollHorizontally(int i);

    boolean enableTextZoom();
}
