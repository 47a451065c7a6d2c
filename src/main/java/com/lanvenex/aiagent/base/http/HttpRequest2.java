package com.lanvenex.aiagent.base.http;

/**
 * Each setter returns a request so configuration calls can be chained before the callback runs.
 */
public interface HttpRequest2<T> {
    HttpRequest2<T> addHeader(String key, String value);

    HttpRequest2<T> setTimeout(int timeoutMillis);

    HttpRequest2<T> setCacheEnabled(boolean enabled);

    HttpRequest2<T> setCallback(HttpCallback<T> callback);

    HttpRequest2<T> setRetryCount(int retryCount);

    /**
     * Sends the request; the callback gets the result.
     */
    void enqueue(HttpCallback<T> callback);
}
