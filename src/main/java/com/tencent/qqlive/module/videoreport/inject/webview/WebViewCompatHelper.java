/*
 * Lets callers holding a web view or prompt result typed only as Object reach either the platform
 * android.webkit classes or the com.tencent.smtt equivalents, picking the branch with instanceof
 * checks. Arguments of any other type, including null, fall through both checks and are silently
 * ignored.
 */
package com.tencent.qqlive.module.videoreport.inject.webview;

import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

public class WebViewCompatHelper
{
    public static void loadUrl(Object webView, String url)
    {
        if (webView instanceof WebView)
        {
            ((WebView) webView).loadUrl(url);
        }
        else if (webView instanceof com.tencent.smtt.sdk.WebView)
        {
            ((com.tencent.smtt.sdk.WebView) webView).loadUrl(url);
        }
    }

    /**
     * The callback is null, so the script runs but its return value is discarded.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void onEvaluateJavascript(Object webView, String script)
    {
        if (webView instanceof WebView)
        {
            ((WebView) webView).evaluateJavascript(script, null);
        }
        else if(webView instanceof com.tencent.smtt.sdk.WebView)
        {
            ((com.tencent.smtt.sdk.WebView) webView).evaluateJavascript(script, null);
        }
    }

    public static void onJsConfirmResult(Object jsResult, String result)
    {
        if (jsResult instanceof JsPromptResult)
        {
            ((JsPromptResult) jsResult).confirm(result);
        }
        else if (jsResult instanceof com.tencent.smtt.export.external.interfaces.JsPromptResult)
        {
            ((com.tencent.smtt.export.external.interfaces.JsPromptResult) jsResult).confirm(result);
        }
    }
}
