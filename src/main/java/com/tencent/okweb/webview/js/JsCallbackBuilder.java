/*
 * Builds a JavaScript callback call and runs it in a WebView through a javascript: URL. Callers
 * set the callback name, result code, optional remote call timestamp and result entries through
 * chained setters and put. They then call callJsFunction or callJsFunctionAsString; both wrap
 * buildPayload's JSON in a call to the named function and pass the script to loadJavascript. Below
 * API level 19, loadJavascript first tries the reflective JsMessageSender route and falls back to
 * loadUrl when that fails.
 */
package com.tencent.okweb.webview.js;

import android.os.Build;
import android.os.Message;

import com.tencent.okweb.utils.LogUtils2;
import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用 js 用的实用方法
 */
public class JsCallbackBuilder {

    /**
     * When true, the full script is logged; otherwise only the callback name and result code are
     * logged.
     */
    public boolean plainLog = false;

    public String callbackName;
    public int resultCode;
    /**
     * Accumulates the entries added by put and becomes the payload's "result" object.
     */
    public JSONObject result = new JSONObject();
    public WebView webView;
    public long remoteCallTimestamp = 0L;

    public JsCallbackBuilder(WebView webView) {
        this.webView = webView;
    }


    public void callJsFunction() {
        JSONObject payload = buildPayload();
        if (payload == null) return;
        // Example: name cb, code 0 and an empty result give javascript:cb({"code":0,"result":{}}).
        String js = "javascript:" + callbackName + "(" + payload.toString() + ")";
        loadJavascript(js);
    }

    /**
     * 不推荐使用此方法！
     *
     * @deprecated
     */
    @Deprecated
    public final void callJsFunctionAsString() {
        JSONObject payload = buildPayload();
        if (payload == null) return;
        // Here the JSON is wrapped in single quotes, so the function receives a string rather than
        // an object.
        String js = "javascript:" + callbackName + "('" + payload.toString() + "')";
        loadJavascript(js);
    }

    public JsCallbackBuilder setCallbackName(String callbackName) {
        this.callbackName = callbackName;
        return this;
    }

    public JsCallbackBuilder setResultCode(int code) {
        this.resultCode = code;
        return this;
    }

    /**
     * Returns null only when JSONException is thrown, which makes both call methods skip loading.
     */
    public final JSONObject buildPayload() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", resultCode);
            json.put("result", result);
            // A zero or negative timestamp is left out of the payload.
            if (remoteCallTimestamp > 0) {
                json.put("remoteCallTimestamp", remoteCallTimestamp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * A rejected entry, such as a non-finite double, is logged and skipped; the builder is still
     * returned for chaining.
     */
    public JsCallbackBuilder put(String tag, Object value) {
        try {
            result.put(tag, value);
        } catch (JSONException e) {
            LogUtils2.logInfo("JsCallBackTask", "keyValue exception， key is " + tag + ", e is " + e.toString());
        }
        return this;
    }


    public JsCallbackBuilder setRemoteCallTimestamp(long remoteCallTimestamp) {
        this.remoteCallTimestamp = remoteCallTimestamp;
        return this;
    }

    public final void loadJavascript(String js) {
        // With no WebView set, nothing is loaded or logged.
        if (webView != null) {
            if (Build.VERSION.SDK_INT < 19) {
                if (!JsMessageSender.sendToWebViewCore(webView, js)) {
                    webView.loadUrl(js);
                }
            } else {
                webView.loadUrl(js);
            }
            if (plainLog) {
                LogUtils2.logInfo("JS_CALL", "end, url is " + js);
            } else {
                LogUtils2.logInfo("JS_CALL", "end, javascript: " + callbackName + " mErrorCode: " + resultCode);
            }
        }
    }

    /**
     * 通过 WebViewCore 发送 url 消息
     */
    public static class JsMessageSender {

        /**
         * Returns true only when the script was handed to a sendMessage method found on the view's
         * mWebViewCore; any reflection failure returns false so the caller falls back to loadUrl.
         */
        public static boolean sendToWebViewCore(WebView webView, String js) {
            try {
                Class webViewClass = WebView.class;
                Object webViewClassicPrivate = webView;
                // If reading mProvider fails, the view itself is searched for mWebViewCore
                // instead.
                try {
                    Field providerField = WebView.class
                            .getDeclaredField("mProvider");
                    providerField.setAccessible(true);

                    webViewClassicPrivate = providerField.get(webView);
                    webViewClass = webViewClassicPrivate.getClass();
                } catch (Throwable e) {
                    LogUtils2.logException(e);
                }

                Field webViewCoreField = webViewClass
                        .getDeclaredField("mWebViewCore");
                webViewCoreField.setAccessible(true);
                Object webviewCore = webViewCoreField
                        .get(webViewClassicPrivate);
                // A null core returns false without raising an exception.
                if (webviewCore != null) {
                    Method m = webviewCore.getClass().getDeclaredMethod("sendMessage", Message.class);
                    m.setAccessible(true);
                    // The script is attached as the message's obj.
                    Message msg = Message.obtain(null,
                            194, js);

                    try {
                        // Any throwable from this invocation is logged and reported as false.
                        o.ʻ(m, webviewCore, msg);
                    } catch (Throwable e) {
                        LogUtils2.logException(e);
                        return false;
                    }
                    return true;
                }
            } catch (Throwable t) {
                LogUtils2.logException(t);
                return false;
            }

            return false;
        }
    }
}
