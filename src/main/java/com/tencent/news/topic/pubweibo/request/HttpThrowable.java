/*
 * Throwable that carries a failed request, its HttpCode and an error message, so the three travel
 * together to whoever handles the failure. All three can be replaced later through the setters.
 * toString reports the request by its URL only.
 */
package com.tencent.news.topic.pubweibo.request;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;

/**
 * 请求错误时返回的对象，包含请求、请求错误码和错误信息
 */
public class HttpThrowable extends Throwable {

    private CacheHttpRequest mRequest;
    private HttpCode         mHttpCode;
    private String           mErrorMsg;

    public HttpThrowable(CacheHttpRequest request, HttpCode httpCode, String errorMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, request, httpCode, errorMessage);
            return;
        }
        // Only these fields are set, and Throwable's own message stays unset, so getMessage
        // returns null and the text is reached through getErrorMsg.
        mRequest = request;
        mHttpCode = httpCode;
        mErrorMsg = errorMessage;
    }

    public String getErrorMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return mErrorMsg;
    }

    public HttpCode getHttpCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 4);
        if (redirector != null) {
            return (HttpCode) redirector.redirect((short) 4, this);
        }
        return mHttpCode;
    }

    public CacheHttpRequest getRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 2);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 2, this);
        }
        return mRequest;
    }

    public void setErrorMsg(String errorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, errorMsg);
            return;
        }
        mErrorMsg = errorMsg;
    }

    public void setHttpCode(HttpCode httpCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, httpCode);
            return;
        }
        mHttpCode = httpCode;
    }

    public void setRequest(CacheHttpRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, request);
            return;
        }
        mRequest = request;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5203, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // A null request prints a placeholder instead of a URL, so toString never dereferences a
        // missing request.
        return "HttpThrowable{" +
                "mRequest=" + (mRequest != null ? mRequest.getUrl() : "reqeuest is null")+
                ", mHttpCode=" + mHttpCode +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                '}';
    }
}
