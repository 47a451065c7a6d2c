package com.tencent.ads.common.dataservice.http.impl;

import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.impl.BasicResponse;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * An HttpResponse holding the status, result, headers and error it was built with.
 */
public class BasicHttpResponse extends BasicResponse implements HttpResponse {

    private final int statusCode;
    private final List<NameValuePair> headers;

    public BasicHttpResponse(int statusCode, Object result, List<NameValuePair> headers,
            Object error) {
        super(result, error);
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }

    @Override
    public List<NameValuePair> headers() {
        return headers;
    }
}
