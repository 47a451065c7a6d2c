package com.tencent.paysdk.vipauth;

/**
 * Told of the end of one authorisation: the video may play, must be paid for, or the check failed;
 * the holder carries the request and the answer.
 */
public interface AuthCallback<Q, R> {
    void onAuthSuccess(ResultHolder<Q, R> holder);

    void onNeedPay(ResultHolder<Q, R> holder);

    void onAuthFailed(ResultHolder<Q, R> holder);
}
