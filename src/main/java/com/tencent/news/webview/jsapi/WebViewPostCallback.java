/*
 * Listens for host-proxied POST requests tagged GET_WEB_VIEW_POST_DATA. Each outcome posts a
 * runnable to the owner's mHandler that calls the page's success or error callback, then logs url
 * and data through owner.loge. Success passes the response text, an error passes the message and
 * code, and a cancel passes an empty string. Errors are also reported through SevenSignBossHelper.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.ui.my.utils.SevenSignBossHelper;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

public class WebViewPostCallback implements HttpRecvListener {
    /**
     * Request payload, kept only for the log lines.
     */
    public final String data;
    public final String errorCallback;
    public final H5JsApiScriptInterface owner;
    public final String successCallback;
    /**
     * Request address, used in the logs and in the error report.
     */
    public final String url;

    public WebViewPostCallback(H5JsApiScriptInterface h5JsApiScriptInterface, String successCallback, String url, String data, String errorCallback) {
        this.owner = h5JsApiScriptInterface;
        this.successCallback = successCallback;
        this.url = url;
        this.data = data;
        this.errorCallback = errorCallback;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15888, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, h5JsApiScriptInterface, successCallback, url, data, errorCallback);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15888, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, cacheHttpRequest);
        } else if (HttpTagDispatch.HttpTag.GET_WEB_VIEW_POST_DATA.equals(cacheHttpRequest.getBody())) {
            // The page callback is queued before the log line, so logging never delays it.
            this.owner.mHandler.post(new CallJsCancelRunnable(this));
            H5JsApiScriptInterface h5JsApiScriptInterface = this.owner;
            h5JsApiScriptInterface.loge("\u5bbf\u4e3b\u4ee3\u53d1\u7f51\u7edc\u3010\u53d6\u6d88\u3011\uff0curl\uff1a%s\uff0cdata\uff1a%s", new Object[]{this.url, this.data});
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String msg) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15888, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, cacheHttpRequest, httpCode, msg);
        } else if (HttpTagDispatch.HttpTag.GET_WEB_VIEW_POST_DATA.equals(cacheHttpRequest.getBody())) {
            String empty = "";
            String retCode;
            // A null HttpCode gives an empty code; otherwise its native int becomes text, for
            // example 500 becomes "500".
            if (httpCode == null) {
                retCode = "";
            } else {
                retCode = "" + httpCode.getNativeInt();
            }
            this.owner.mHandler.post(new CallJsErrorRunnable(this, msg, retCode));
            // The report takes the enum name rather than the numeric code, and is empty when
            // HttpCode is null.
            String codeName = httpCode != null ? httpCode.name() : empty;
            SevenSignBossHelper.reportPostDataJsApiError(this.url, codeName, msg);
            H5JsApiScriptInterface h5JsApiScriptInterface = this.owner;
            // The log line carries the same code text the page receives, plus the message.
            h5JsApiScriptInterface.loge("\u5bbf\u4e3b\u4ee3\u53d1\u7f51\u7edc\u3010\u5931\u8d25\u3011\uff0curl\uff1a%s\uff0cdata\uff1a%s, retCode:%s, msg:%s", new Object[]{this.url, this.data, retCode, msg});
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15888, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, cacheHttpRequest, obj);
        } else if (HttpTagDispatch.HttpTag.GET_WEB_VIEW_POST_DATA.equals(cacheHttpRequest.getBody())) {
            // The response is turned into text on the network callback before it is handed to the
            // handler.
            String result = obj.toString();
            this.owner.mHandler.post(new CallJsSuccessRunnable(this, result));
            H5JsApiScriptInterface h5JsApiScriptInterface = this.owner;
            h5JsApiScriptInterface.loge("\u5bbf\u4e3b\u4ee3\u53d1\u7f51\u7edc\u3010\u6210\u529f\u3011\uff0curl\uff1a%s\uff0cdata\uff1a%s", new Object[]{this.url, this.data});
        }
    }
}
