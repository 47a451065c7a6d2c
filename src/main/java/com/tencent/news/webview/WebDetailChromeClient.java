package com.tencent.news.webview;

/**
 * Text-zoom rule of the detail page's web view: the page text follows the app's font setting
 * (see WebFontScale.adjustFontSize) when the view and its settings are there to take the zoom.
 */
public final class WebDetailChromeClient {

    private WebDetailChromeClient() {
    }

    public static boolean checkTextZoom(NewsWebView view) {
        return view != null && view.getSettings() != null;
    }
}
