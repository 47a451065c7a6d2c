/*
 * Receives a TNRequest's finish (with success flag), response and cancel events.
 */
package com.tencent.renews.network.base.command;

public interface CommandCallback<T> {
    void onFinish(TNRequest<T> request, boolean isSuccess);

    void onResponse(TNRequest<T> request);

    void onCancel(TNRequest<T> request);
}
