/*
 * Adds a callback that delivers both the result object and a message.
 */
package com.tencent.renews.network.base.command;

/**
 * HttpRecvResultListener
 */
public interface HttpRecvResultListener extends HttpRecvListener {
    void onHttpRecvResult(CacheHttpRequest request, Object result, String msg);
}
