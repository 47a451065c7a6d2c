/*
 * Adds to ResponseCallback a failure hook that also receives an error message.
 */
package com.tencent.renews.network.base.command;

public interface ErrorMessageCallback<T> extends ResponseCallback<T> {


    /**
     * 失败回调
     *
     * @param errMsg 错误信息
     */
    void onFailure(TNRequest<T> request, CommandResult<T> result, String errMsg);


}
