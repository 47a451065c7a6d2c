/*
 * Receives the value returned by the script that QimeiWebView.evaluateScript runs on API 19 and
 * above, and discards it.
 */
package com.tencent.ktsdk.qimei.webview;

import android.webkit.ValueCallback;

public class EvaluateCallback implements ValueCallback<String> {

    public final QimeiWebView owner;

    public EvaluateCallback(QimeiWebView webView) {
        this.owner = webView;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
