/*
 * Per-call outcome of an unregister request: plain success, or failure with an integer and a
 * string code.
 */
package com.tencent.ilivesdk.unregisteraccountserviceinterface;

public interface UnregisterCallback {
    void onSuccess();
    void onFailure(int errCode, String soErrorCode);
}
