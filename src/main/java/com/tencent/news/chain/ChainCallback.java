/*
 * Receives the end of a chain: either an error or a success value.
 */
package com.tencent.news.chain;

public interface ChainCallback<T> {

    /**
     * 失败回调
     */
    void onError(Throwable t);

    /**
     * 成功回调
     */
    void onSuccess(T t);
}
