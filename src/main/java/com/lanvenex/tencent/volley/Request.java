package com.lanvenex.tencent.volley;

import com.tencent.qqlive.constants.APPCacheType;

import java.util.Collections;
import java.util.Map;

/**
 * Base of all requests: method, url, priority value, retry policy and the error listener; the
 * subclass parses the response and delivers the result.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T> {

    /**
     * Priority values of a request.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    /** Request method of this request (0 GET, 1 POST). */
    public final int method;

    /** URL of this request. */
    public String url;

    /** The int value handed to the constructor after the url. */
    public int priority;

    /** Name reported with the request's result. */
    public String ˈˈ;

    /** Tag of this request, set to the cache key. */
    public Object tag;

    /** Extra delay in milliseconds before the request goes out. */
    public long delayMillis;

    /** Whether the response may be cached. */
    public boolean shouldCache = true;

    public Response2.ErrorListener errorListener;

    public RetryPolicy retryPolicy;

    public NetworkTypeProvider networkTypeProvider;

    public Request(int method, String url, int priority, Response2.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.priority = priority;
        this.errorListener = listener;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public Request<?> ʻˊ(Object tag) {
        this.tag = tag;
        return this;
    }

    public void ʻˋ(Response2.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void ʻˏ(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Timeout of the next attempt from the retry policy; 0 while no policy is set. */
    public final int getTimeoutMs() {
        return retryPolicy == null ? 0 : retryPolicy.getCurrentTimeout();
    }

    /** Extra HTTP headers of this request; none unless a subclass gives them. */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Raw body of this request; null when it sends none. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public String getUrl() {
        return url;
    }

    public NetworkTypeProvider ˑˑ() {
        return networkTypeProvider;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public abstract Priority ˈˈ();

    public abstract APPCacheType getCacheType();

    public abstract Response2<T> parseNetworkResponse(NetworkResponse response);

    /** Delivers the parsed result; isIntermessage marks a response that another may follow. */
    public abstract void ˆ(T response, boolean isIntermessage);

    /** Called with the network answer or the error once the request is done. */
    public abstract void setResponseAndError(NetworkResponse response, VolleyError error);

    /** Hands the error to the error listener, if one is set. */
    public void ʿ(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
