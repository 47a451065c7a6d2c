package com.tencent.renews.network.base.command;

import java.util.Map;

/**
 * A request sent by POST whose body params callers read and replace as one map. Like every
 * BaseHttpRequest (addBodyParam) it keeps its body params in urlParams, which buildCommand hands
 * to the built request.
 */
public class HttpPostRequest extends CacheHttpRequest {

    public HttpPostRequest() {
        setMethod("POST");
    }

    /**
     * The request's own body map (null until a param is added or a map is set); changes to it
     * land in the request.
     */
    public Map<String, String> getBodyParams() {
        return urlParams;
    }

    public void setBodyParams(Map<String, String> bodyParams) {
        urlParams = bodyParams;
    }
}
