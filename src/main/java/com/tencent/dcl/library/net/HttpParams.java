package com.tencent.dcl.library.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a request sends besides its url: query parameters and headers, and for a POST its body.
 */
public abstract class HttpParams {

    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, String> headerParams = new LinkedHashMap<>();
    private final int timeout = HttpUtil.DEFAULT_TIMEOUT;

    public HttpParams addQueryParams(String key, String value) {
        queryParams.put(key, value);
        return this;
    }

    public HttpParams addHeaderParams(String key, String value) {
        headerParams.put(key, value);
        return this;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    public int getTimeout() {
        return timeout;
    }

    /** "GET" or "POST". */
    public abstract String getMethod();
}
