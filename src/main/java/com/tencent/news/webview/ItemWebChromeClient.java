/*
 * Web chrome client for the item browser page. It passes each received page title to the
 * activity's CustomWebViewClient after the base handling, and reports load progress to JsInjector
 * before the base handling.
 */
package com.tencent.news.webview;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.webchromeclient.CustomWebChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.sdk.WebView;

public class ItemWebChromeClient extends CustomWebChromeClient {
    /**
     * Receives every title reported to onReceivedTitle.
     */
    public final CustomWebBrowserForItemActivity.CustomWebViewClient webViewClient;

    public ItemWebChromeClient(CustomWebBrowserForItemActivity activity, IJsApiScriptInterface jsAPI, H5PageView h5PageView, CustomWebBrowserForItemActivity.CustomWebViewClient webViewClient) {
        super(jsAPI, h5PageView);
        this.webViewClient = webViewClient;
        // The field and super constructor are already set before the redirector hook runs, and the
        // hook does not skip anything here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9788, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity, jsAPI, h5PageView, webViewClient);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9788, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view, title);
            return;
        }
        super.onReceivedTitle(view, title);
        // The base class sees the title first, then the web view client.
        this.webViewClient.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9788, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view, Integer.valueOf(newProgress));
            return;
        }
        // JsInjector is told of progress before the base class handles it.
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
