/*
 * Receives a CacheHttpRequest outcome: a result object, a cancellation, or an HttpCode error with
 * a message.
 */
package com.tencent.renews.network.base.command;

/**
 * HttpRecvListener
 */
public interface HttpRecvListener {
    void onHttpRecvOK(CacheHttpRequest request, Object result);

    void onHttpRecvCancelled(CacheHttpRequest request);

    void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg);
}
