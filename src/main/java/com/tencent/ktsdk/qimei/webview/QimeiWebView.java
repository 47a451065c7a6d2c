/*
 * Runs a hidden WebView that loads a page and a script in order to obtain a QimeiInfo through a
 * JavaScript bridge. initAsync posts creation to the main looper and then calls waitForResult on
 * the bridge object. Creation loads the URL from UrlProvider and installs JsPageClient, which
 * calls evaluateScript when the page finishes so that the script from JsScriptProvider runs.
 * getQimeiInfo reads the bridge's result, and destroyAsync tears the view down on the main thread.
 */
package com.tencent.ktsdk.qimei.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.ktsdk.qimei.page.UrlProvider;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

public class QimeiWebView {

    /**
     * Bridge exposed to page scripts under the name JSInterface; the same instance is attached
     * again on every createWebView.
     */
    public final AttachmentMatch jsInterface = new AttachmentMatch("sys");

    /**
     * Null until createWebView runs and again after destroyWebView.
     */
    public WebView webView = null;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void createWebView(Context context) {
        // Re-creation tears down the previous view first, so at most one WebView is held.
        if (this.webView != null) {
            destroyWebView();
        }
        this.webView = new DtWebView(context);
        // These interface names are removed from the new view before this class's own bridge is
        // added.
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(-1);
        this.webView.addJavascriptInterface(this.jsInterface, "JSInterface");
        // The client is set before loadUrl so that the finish event of the first page reaches
        // evaluateScript.
        this.webView.setWebViewClient(new JsPageClient(this));
        this.webView.loadUrl(UrlProvider.getUrl(context));
    }

    public void initAsync(Context context) {
        // The view is created on the main thread by InitWebViewTask; this method returns only
        // after waitForResult returns.
        new Handler(Looper.getMainLooper()).post(new InitWebViewTask(this, context));
        this.jsInterface.waitForResult();
    }

    public void destroyAsync() {
        // Returns at once; teardown happens later on the main thread, so webView can still be
        // non-null right after this call.
        new Handler(Looper.getMainLooper()).post(new DestroyWebViewTask(this));
    }

    public final void evaluateScript(WebView webView) {
        // From API 19 the script runs through evaluateJavascript with a callback that discards the
        // value; older versions hand the script to loadUrl instead.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(JsScriptProvider.getScript(), new EvaluateCallback(this));
        } else {
            webView.loadUrl(JsScriptProvider.getScript());
        }
    }

    public final void destroyWebView() {
        // The field is cleared last, so a second call does nothing and a later createWebView
        // starts from an empty state.
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.setTag(null);
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
    }

    public QimeiInfo getQimeiInfo() {
        // Reads the bridge's result; initAsync is the call that waits on the bridge.
        return this.jsInterface.getResult();
    }
}
