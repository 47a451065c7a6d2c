package com.tencent.renews.network.base.command;

/**
 * 请求响应回调
 */

public interface ResponseCallback<T> {
    /**
     * 成功回调
     */
    void onSuccess(TNRequest<T> request, CommandResult<T> result);

    /**
     * 错误回调
     */
    void onError(TNRequest<T> request, CommandResult<T> result);

    /**
     * 取消回调
     */
    void onCanceled(TNRequest<T> request, CommandResult<T> result);
}
