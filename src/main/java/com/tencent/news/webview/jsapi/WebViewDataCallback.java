/*
 * Listens for GET_WEB_VIEW_DATA responses and moves each outcome onto the owner's mHandler, so the
 * page's callbacks run there. Success posts a CallJsRunnable carrying the response text to the
 * success callback, and an error posts a CallJsNullRunnable that calls the error callback with
 * null. A cancel produces nothing, and a request whose body is not the tag is ignored.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

public class WebViewDataCallback implements HttpRecvListener {
    /**
     * Callback name used for the null-data error reply.
     */
    public final String errorCallback;
    public final H5JsApiScriptInterface owner;
    /**
     * Callback name that receives the response text.
     */
    public final String successCallback;

    public WebViewDataCallback(H5JsApiScriptInterface h5JsApiScriptInterface, String successCallback, String errorCallback) {
        this.owner = h5JsApiScriptInterface;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15884, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, h5JsApiScriptInterface, successCallback, errorCallback);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15884, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, cacheHttpRequest);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15884, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, cacheHttpRequest, httpCode, str);
        } else if (HttpTagDispatch.HttpTag.GET_WEB_VIEW_DATA.equals(cacheHttpRequest.getBody())) {
            // The HttpCode and message are dropped; the page sees only null.
            this.owner.mHandler.post(new CallJsNullRunnable(this));
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15884, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, cacheHttpRequest, obj);
        } else if (HttpTagDispatch.HttpTag.GET_WEB_VIEW_DATA.equals(cacheHttpRequest.getBody())) {
            // The response is turned into text here, on the network callback, and callJs happens
            // later on the handler.
            String result = obj.toString();
            this.owner.mHandler.post(new CallJsRunnable(this, result));
        }
    }
}
