/*
 * Base for these HTTPS requests. It holds a string body sent as UTF-8 bytes with an octet-stream
 * content type, an ordered header map, and default parsing of the reply into CommonRes. Subclasses
 * call setRequestBody in their constructor, which also installs a 30-second retry policy.
 * setRetryEnabled and setMaxRetries then adjust caching, priority and the retry count. A charset
 * failure or out-of-memory during parsing sets bizCode and returns an error response.
 */
package com.lanvenex.projection.wan.https.request;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.tencent.volley.AuthFailureError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response2;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;
import com.tencent.qqlive.core.CacheableRequest;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ApiRequest<T> extends CacheableRequest<T> {

    public String requestBody;

    /**
     * LinkedHashMap keeps headers in insertion order; adding an existing name replaces its value
     * but keeps its position.
     */
    public Map<String, String> headers = new LinkedHashMap<>();

    public ApiRequest() {
        this(null, null);
    }

    public ApiRequest(Response2.Listener<T> listener, Response2.ErrorListener errorListener) {
        super(listener, errorListener);
    }

    public ApiRequest(int method, String url, int priority,
            Response2.ErrorListener errorListener) {
        super(method, url, priority, errorListener);
    }

    @Override
    public String getCacheKey() {
        return "";
    }

    @Override
    public Response2 parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers; an unknown charset name
            // throws UnsupportedEncodingException, which is handled below.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            InteractLog.info("Request", "response content:" + jsonString);
            CommonRes json = GsonHolder.getGson().fromJson(jsonString, CommonRes.class);
            return Response2.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e(e, "parseNetworkResponse UnsupportedEncodingException, the url=%s",
                    getUrl());
            // bizCode records which parse failure happened: 65537 for the charset case and 65538
            // for out-of-memory.
            bizCode = 65537;
            return Response2.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
            bizCode = 65538;
            return Response2.error(new ParseError(e));
        }
    }

    public ApiRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public ApiRequest setRetryEnabled(boolean enabled) {
        // true enables caching with priority 1, while false disables it with priority 3, the same
        // priority the subclasses pass to the constructor.
        if (enabled) {
            setShouldCache(true);
            setPriority(1);
        } else {
            setShouldCache(false);
            setPriority(3);
        }
        return this;
    }

    public ApiRequest setMaxRetries(int maxRetryNum) {
        // Keeps the current timeout and backoff 1.0 and changes only the retry count. Call it
        // after setRequestBody, which would otherwise replace this policy.
        setRetryPolicy(new DefaultRetryPolicy(getTimeoutMs(), maxRetryNum, 1.0F));
        return this;
    }

    public void setRequestBody(String requestBody) {
        // With backoff 1.0, Volley's DefaultRetryPolicy adds the current timeout to itself on each
        // retry. The first attempt therefore waits 30000 ms and the single retry waits 60000 ms.
        setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        this.requestBody = requestBody;
        InteractLog.info("Request", "request content:" + this.requestBody);
    }

    @Override
    public byte[] getBody() {
        try {
            return requestBody.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            InteractLog.info("Request", "getBody exception: UnsupportedEncodingException");
            // Falls back to the platform default charset.
            return requestBody.getBytes();
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map, so headers added after this call still show up.
        return headers;
    }

    @Override
    public void reportRequest(String traceId, String reportKey, int serviceId, int leverId,
        int randomId, int respCode, int respSize,
            int respTimeUs, String errorMsg, int recvSize, int unPackTimeUs,
            int beforeExecTimeUs,
            int afterExecTimeUs) {
        // do nothing
    }
}
