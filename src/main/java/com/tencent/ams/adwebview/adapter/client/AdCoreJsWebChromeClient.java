/*
 * Routes JavaScript prompt() calls from the page to the ad JS bridge and returns the bridge's
 * answer as the prompt result. It hands the call to an optional external chrome client only when
 * the bridge's JSON reply carries code 500. Progress updates are also passed to JsInjector before
 * the default handling.
 */
package com.tencent.ams.adwebview.adapter.client;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.ams.adcore.js.AdCoreJsBridge;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreJsWebChromeClient extends WebChromeClient
{
    private static final String TAG = "AdJs.AdJsWebChromeClient";
    private AdCoreJsBridge bridge;
    private WebChromeClient externClient;

    public AdCoreJsWebChromeClient(AdCoreJsBridge jsBridge)
    {
        this.bridge = jsBridge;
    }

    public void setExternClient(WebChromeClient externClient)
    {
        this.externClient = externClient;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        SLog.i(TAG, "request:" + message);
        if (bridge != null) {
            // The prompt message is the bridge request; ret is sent back unchanged, so a reply
            // that is not valid JSON is only logged and still confirmed.
            String ret = bridge.invokeJavascriptInterface(message);
            try {
                JSONObject jsonObject = new JSONObject(ret);
                if (externClient != null) {
                    // 获取返回码code
                    int code = jsonObject.optInt("code");
                    // code为500时交给外部client处理
                    if (code == 500) {
                        return externClient.onJsPrompt(view, url, message, defaultValue, result);
                    }
                }
            } catch (JSONException e) {
                SLog.e(TAG, "onJsPrompt, ret json error.", e);
            }

            // 给html返回结果
            SLog.i(TAG, "response:" + ret);
            // confirm hands ret to the script as the return value of prompt(), and returning true
            // tells the WebView the prompt is handled so no dialog is shown.
            result.confirm(ret);
            return true;
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        JsInjector.getInstance().onProgressChanged(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
