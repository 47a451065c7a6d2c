/*
 * Callback that receives either a parsed result, flagged when it came from cache, or a
 * RespErrorData.
 */
package com.tencent.qqlive.core;

public abstract class ResultCallback<T> {

    /**
     * 正常返回
     * @param isCache 是否是缓存数据
     */
    public abstract void onSuccess(T bean, boolean isCache);

    /**
     * 错误返回
     */
    public abstract void onError(RespErrorData error);
}
