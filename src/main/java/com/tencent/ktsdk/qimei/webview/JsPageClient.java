/*
 * WebViewClient installed on QimeiWebView's view; it notifies JsInjector when a page starts and,
 * once the page finishes, has the owner run its script on that view.
 */
package com.tencent.ktsdk.qimei.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

public class JsPageClient extends WebViewClient {

    public final QimeiWebView owner;

    public JsPageClient(QimeiWebView webView) {
        this.owner = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JsInjector is told about the page before the default handling in the superclass runs.
        JsInjector.getInstance().onPageStarted(view);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Script failures are printed and dropped so that they do not escape the page-finished
        // callback.
        try {
            this.owner.evaluateScript(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
