/*
 * Gives web pages one callable method. bindBridge wraps a script interface in a JavascriptBridge
 * and registers a BridgeInterface under the name TencentNewsJsBridge on that interface's
 * WebViewBridge. Page calls to bridgeCall are forwarded to the JavascriptBridge when it recognizes
 * the message; otherwise a 200 response with empty data is returned.
 */
package com.tencent.news.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsbridge.JavascriptBridge;

public class BridgeInterface {
    private static final String JS_OBJECT_NAME = "TencentNewsJsBridge";
    private static final String TAG = "BridgeInterface";
    private JavascriptBridge mBridge;
    private WebViewBridge mWebViewBridge;

    public BridgeInterface(JavascriptBridge javascriptBridge, WebViewBridge webViewBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22839, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, javascriptBridge, webViewBridge);
            return;
        }
        this.mBridge = javascriptBridge;
        this.mWebViewBridge = webViewBridge;
    }

    @SuppressLint({"AddJavascriptInterface"})
    public static void bindBridge(IJsApiScriptInterface iJsApiScriptInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22839, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, iJsApiScriptInterface);
            return;
        }
        // Below API 17 nothing is registered. On API 17 and up, only methods annotated
        // @JavascriptInterface can be reached from the page.
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        if (iJsApiScriptInterface != null && iJsApiScriptInterface.getWebViewBridge() != null) {
            WebViewBridge webViewBridge = iJsApiScriptInterface.getWebViewBridge();
            webViewBridge.addJavascriptInterface(new BridgeInterface(new JavascriptBridge(iJsApiScriptInterface), webViewBridge), JS_OBJECT_NAME);
            return;
        }
        // A null interface or null WebViewBridge is logged with a new RuntimeException, so the log
        // carries the caller's stack.
        LogFacade.errorWithThrowable(TAG, "bindBridge fail!!!!!", new RuntimeException());
    }

    @JavascriptInterface
    public String bridgeCall(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22839, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, str);
        }
        JavascriptBridge javascriptBridge = this.mBridge;
        // An unrecognized message or a missing bridge leaves str2 empty, so the page receives
        // getResponse(200, ""). Any non-empty result from the JavascriptBridge is returned as is.
        String str2 = "";
        if (javascriptBridge != null && this.mWebViewBridge != null && javascriptBridge.isBridgeCall(str)) {
            str2 = this.mBridge.bridgeCall(this.mWebViewBridge, str, 3);
        }
        return TextUtils.isEmpty(str2) ? JavascriptBridge.getResponse(200, "") : str2;
    }
}
