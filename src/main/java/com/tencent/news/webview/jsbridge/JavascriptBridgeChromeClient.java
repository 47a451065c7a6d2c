/*
 * Connects a web view chrome client to JavascriptBridge: a JS prompt() message is run as a bridge
 * call, and the bridge's JSON response is returned as the prompt's value. It also passes progress
 * changes to JsInjector and ignores null console messages.
 */
package com.tencent.news.webview.jsbridge;

import android.content.Context;

import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.webchromeclient.BaseWebChromeClient;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

public class JavascriptBridgeChromeClient extends BaseWebChromeClient {
    public JavascriptBridge javascriptBridge;

    public JavascriptBridgeChromeClient(IJsApiScriptInterface ijsi) {
        this(ijsi, null);
    }

    public JavascriptBridgeChromeClient(IJsApiScriptInterface ijsi, Context context) {
        super(context, ijsi);
        javascriptBridge = new JavascriptBridge(ijsi);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // When the debug check says the web view is dead, the prompt is reported as handled
        // without running the message.
        if (isDebugWebViewDead(view)) {
            return true;
        }
        // The bridge's response JSON becomes the value that JS prompt() returns; returning true
        // tells the web view the prompt was handled, so no dialog is shown.
        result.confirm(javascriptBridge.promptCall(new WebViewBridge(view), message, url));
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (null != consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
        return false;
    }

    private boolean isDebugWebViewDead(WebView webView) {
        return null != jsi && jsi.isDebugWebViewDead(webView);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // The injector sees each progress update before the base client does.
        JsInjector.getInstance().onProgressChanged(webView, progress);
        super.onProgressChanged(webView, progress);
    }
}
