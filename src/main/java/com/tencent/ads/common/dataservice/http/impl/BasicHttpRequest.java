package com.tencent.ads.common.dataservice.http.impl;

import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.impl.BasicRequest;

import java.io.InputStream;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * An HttpRequest holding what it was built with; its timeout is the service's default (0) unless
 * a subclass says otherwise.
 */
public class BasicHttpRequest extends BasicRequest implements HttpRequest {

    private final String method;
    private final InputStream input;
    private final List<NameValuePair> headers;

    public BasicHttpRequest(String url, String method, InputStream input,
            List<NameValuePair> headers) {
        super(url);
        this.method = method;
        this.input = input;
        this.headers = headers;
    }

    @Override
    public String method() {
        return method;
    }

    @Override
    public InputStream input() {
        return input;
    }

    @Override
    public List<NameValuePair> headers() {
        return headers;
    }

    @Override
    public int timeout() {
        return 0;
    }
}
