package com.lanvenex.tencent.volley;

import com.tencent.qqlive.constants.APPCacheType;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
    public String reportName;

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

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void setErrorListener(Response2.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setDelayMillis(long delayMillis) {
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

    public NetworkTypeProvider getNetworkTypeProvider() {
        return networkTypeProvider;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public abstract Priority getPriority();

    public abstract APPCacheType getCacheType();

    public abstract Response2<T> parseNetworkResponse(NetworkResponse response);

    /** Delivers the parsed result; isIntermessage marks a response that another may follow. */
    public abstract void deliverResponse(T response, boolean isIntermessage);

    /** Called with the network answer or the error once the request is done. */
    public abstract void setResponseAndError(NetworkResponse response, VolleyError error);

    /** Hands the error to the error listener, if one is set. */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /** Type 1: fetch from the network; type 2: write a parked (delayed) response to the cache. */
    private int requestType = 1;

    /** 2: deliver even data equal to the cached copy; 3: do not compare with the cache. */
    private int cachePolicy;

    /** Whether a response to cache is parked in memory and written by a later type 2 request. */
    private boolean cacheDelay;

    private volatile boolean canceled;
    private volatile boolean finished;
    private boolean responseDelivered;
    private final List<String> markers = new ArrayList<>();

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(int cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public boolean shouldCacheDelay() {
        return cacheDelay;
    }

    public void setCacheDelay(boolean cacheDelay) {
        this.cacheDelay = cacheDelay;
    }

    /** The key the response is cached under: the tag (set to the cache key), else the url. */
    public String getCacheKey() {
        return tag != null ? tag.toString() : getUrl();
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Notes a step of the request's way (shown with markFinished in the debug log). */
    public synchronized void addMarker(String marker) {
        markers.add(marker + "@" + android.os.SystemClock.elapsedRealtime());
    }

    /** The request is done with. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Ends the request with a last marker and writes its way to the debug log. */
    public synchronized void markFinished(String marker) {
        addMarker(marker);
        finished = true;
        VolleyLog.d("%s %s", getUrl(), markers);
    }

    /** Marks that a response was delivered, so an unchanged (304) answer need not be delivered again. */
    public void markDelivered() {
        responseDelivered = true;
    }

    public boolean canReturnNotModified() {
        return responseDelivered;
    }

    /** Lets a subclass turn a network error into a more precise one; the base hands it on as is. */
    public VolleyError parseNetworkError(VolleyError error) {
        return error;
    }

    /** The tag the request's traffic is counted under: the hash of the url's host. */
    public int getTrafficStatsTag() {
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    return host.hashCode();
                }
            }
        }
        return 0;
    }
}
