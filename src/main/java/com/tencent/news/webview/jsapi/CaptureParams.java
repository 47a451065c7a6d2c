/*
 * Holds the pixel rectangle to crop from a WebView capture, plus the WebView's top offset on
 * screen, as set by CaptureWebViewUtil.getCaptureParams.
 */
package com.tencent.news.webview.jsapi;

import androidx.annotation.NonNull;

public class CaptureParams {
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Screen y coordinate of the WebView's top edge.
     */
    public int webViewTop;

    @Override
    @NonNull
    public String toString() {
        return "CaptureParams ={" +
            "x=" + x + "\n" +
            "y=" + y + "\n" +
            "width=" + width + "\n" +
            "height=" + height + "\n" +
            "webViewTop=" + webViewTop;
    }
}
