/*
 * Chainable request: each setter returns a request so calls can be chained, ending with execute,
 * which reports through an HttpCallback.
 */
package com.lanvenex.aiagent.base.http;

public interface HttpRequest2<T> {
    HttpRequest2<T> addHeader(String key, String value);

    HttpRequest2<T> setMaxRetryCount(int maxCount);

    HttpRequest2<T> setRetryFlag(boolean retryFlag);

    HttpRequest2<T> execute(HttpCallback<T> callback);
}
