/*
 * Holds the script interface shared by JS API helpers and forwards replies, JS calls and view
 * lookups to it, so subclasses use these methods rather than the interface. Each method
 * dereferences mJsApi, so the helper must be built with a non-null interface.
 */
package com.tencent.news.webview.jsapi.helper;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.news.webview.jsbridge.IJsResult;
import com.tencent.news.webview.jsbridge.JsCallback;

import org.json.JSONObject;

public class BaseJsApiHelper {
    public IJsApiScriptInterface mJsApi;

    public BaseJsApiHelper(@Nullable final IJsApiScriptInterface jsApi) {
        mJsApi = jsApi;
    }

    /**
     * Empty hook for subclasses; HelperFactory.onDestroy calls it on each registered helper.
     */
    public void onDestroy() {

    }

    public WebViewBridge getWebView() {
        return mJsApi.getWebViewBridge();
    }

    public Activity getActivity() {
        return mJsApi.getActivity();
    }

    /**
     * 往前端返回数据
     *
     * @param jsCallback 返回的数据体
     */
    public void callBack(@NonNull IJsResult jsCallback) {
        mJsApi.callBack(jsCallback);
    }

    public void callbackSuccess(JSONObject jsonParam) {
        // A success reply is a JsCallback for the same request with errCode 0 and no response
        // fields.
        callBack(new JsCallback.Builder(jsonParam).errCode(0).build());
    }

    public void callbackError(JSONObject jsonParam, String msg) {
        mJsApi.callbackError(jsonParam, msg);
    }

    /**
     * 往前端返回数据
     * @param action 方法名
     * @param data   json数据
     */
    public void callJs(String action, Object data) {
        mJsApi.callJs(action, data);
    }

    /**
     * 在UI线程往前端返回数据
     *
     * @param action 方法名
     * @param data   json数据
     */
    public void callJsOnUi(String action, Object data) {
        mJsApi.callJsOnUi(action, data);
    }
}
