/*
 * Result listener for unregistering; unlike the per-call callback, success also carries a string
 * code.
 */
package com.tencent.ilivesdk.unregisteraccountserviceinterface;

public interface UnregisterResultCallback {
    void onSuccess(String soErrorCode);
    void onFailure(int errCode, String soErrorCode);
}
