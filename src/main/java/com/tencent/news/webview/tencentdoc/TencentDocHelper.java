package com.tencent.news.webview.tencentdoc;

import com.tencent.smtt.sdk.WebView;

/**
 * Decides whether a link that a web page opens is a document that the app opens itself instead of
 * the page. The app holds no opener of its own for a document link: the tree names no document
 * page, mini program or scheme to hand one to, so every link, document or not, goes on loading in
 * the page.
 */
public final class TencentDocHelper {

    private TencentDocHelper() {
    }

    /**
     * @param view    the web view that is about to load {@code url}
     * @param url     the link being opened
     * @param itemUrl the address of the article the page shows ("" when there is none)
     * @return true when the link was taken over (the caller then stops the page's own load)
     */
    public static boolean tryToInterceptUrl(WebView view, String url, String itemUrl) {
        // A document link that the app cannot open itself is not intercepted.
        return false;
    }
}
