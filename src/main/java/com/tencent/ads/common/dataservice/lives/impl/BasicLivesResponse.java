/*
 * Carries one ad HTTP response. Status, headers, result and error go to BasicHttpResponse, while
 * the raw body bytes and an optional converted object stay here. result_2() and error_2() read the
 * parent's stored values and narrow them to VideoInfo and ErrorCode, and result(), error() and
 * LivesResponseHelper all route through them. Each method first asks PatchRedirectCenter for a
 * redirector under class id 22051 and its own index, and hands the call over when one exists.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import com.tencent.ads.common.dataservice.http.impl.BasicHttpResponse;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

import org.apache.http.NameValuePair;

public class BasicLivesResponse extends BasicHttpResponse implements LivesResponse {

    private byte[] rawData;
    private Object convertResponse;

    public BasicLivesResponse(int statusCode, byte[] rawData,
            VideoInfo result, List<NameValuePair> headers, Object error) {
        // The parent stores status, result, headers and error first; the redirector check follows,
        // so those are set even when the rawData assignment is skipped.
        super(statusCode, result, headers, error);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(statusCode), rawData, result, headers, error);
            return;
        }
        // The array is kept by reference, so changes the caller makes to it afterwards show
        // through rawData().
        this.rawData = rawData;
    }

    @Override
    public byte[] rawData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 4);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 4, this);
        }
        return rawData;
    }

    @Override
    public VideoInfo result_2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 2);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 2, this);
        }
        // A null or non-VideoInfo value held by the parent yields null rather than a
        // ClassCastException.
        Object result = super.result();
        if (result instanceof VideoInfo) {
            return (VideoInfo) result;
        }
        return null;
    }

    @Override
    public ErrorCode error_2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 3);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 3, this);
        }
        // An error passed in as, say, a String gives null here, so a null from error_2() does not
        // show that the constructor received a null error.
        Object error = super.error();
        if (error instanceof ErrorCode) {
            return (ErrorCode) error;
        }
        return null;
    }

    @Override
    public VideoInfo result() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 8);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 8, this);
        }
        // Overridden so result() and error() give the typed forms; callers never see a
        // non-VideoInfo result or a non-ErrorCode error.
        return result_2();
    }

    @Override
    public ErrorCode error() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 7);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 7, this);
        }
        return error_2();
    }

    public void setConvertResponse(Object convertResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, convertResponse);
            return;
        }
        // Null until this is called; the constructor never sets it.
        this.convertResponse = convertResponse;
    }

    @Override
    public Object convertResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22051, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        return convertResponse;
    }
}
