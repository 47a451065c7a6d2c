package com.tencent.paysdk.network;

/**
 * Told of the end of one request to the pay service: the HTTP code and body, or the failure code.
 */
public interface NetworkCallback {
    void onFailed(int code);

    void onSuccess(int code, String body);
}
