/*
 * Receives the result of a link request: raw bytes with a uid on success, or a code and message on
 * failure.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

public interface LinkMicDataCallback {

    void onData(byte[] newValue, long uid);

    void onFail(int code, String msg);

}
