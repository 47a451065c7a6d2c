/*
 * Abstract request that pairs a public request id with a URL and JSON body supplied by each
 * subclass.
 */
package com.tencent.ams.splash.http;

import org.json.JSONObject;

public abstract class HttpRequest2 {

    public String requestId;

    public HttpRequest2(String requestId) {
        this.requestId = requestId;
    }

    public abstract String getUrl();

    public abstract JSONObject getBody();

}
