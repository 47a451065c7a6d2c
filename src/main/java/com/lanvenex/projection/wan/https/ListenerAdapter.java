/*
 * Adapts the core library's ResultCallback to HttpCallback by forwarding onError and onSuccess
 * unchanged, including the cache flag.
 */
package com.lanvenex.projection.wan.https;

import com.tencent.qqlive.core.ResultCallback;
import com.tencent.qqlive.core.RespErrorData;

public class ListenerAdapter<T> extends ResultCallback<T> {

    /**
     * May be null, in which case both callbacks do nothing.
     */
    public HttpCallback<T> listener;

    public ListenerAdapter(HttpCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onError(RespErrorData errorData) {
        if (listener != null) {
            listener.onError(errorData);
        }
    }

    @Override
    public void onSuccess(T result, boolean isCacheData) {
        if (listener != null) {
            listener.onSuccess(result, isCacheData);
        }
    }
}
