package com.tencent.paysdk.api;

import android.view.View;

import com.tencent.paysdk.jsbridge.api.JsBridgeHandler;

import java.util.Map;

/**
 * A web view the pay SDK shows its pages in; the host supplies it (see WebViewProvider).
 */
public interface WebView2 {

    void loadUrl(String url, Map<String, String> headers);

    void clear();

    void setBgTransparent();

    JsBridgeHandler getJsbridgeHandler();

    void setJsbridgeHandler(JsBridgeHandler handler);

    void evaluateJavascript(String js, EvaluateCallback callback);

    View getPracticalView();

    void appendUserAgent(String appendValue);

    abstract class EvaluateCallback {
        public abstract void onResult(String result);
    }
}
