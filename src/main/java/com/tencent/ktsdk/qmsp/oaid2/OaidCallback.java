package com.tencent.ktsdk.qmsp.oaid2;

/**
 * Hears the ids an OaidClient obtained; on failure supported is false and both ids are null.
 */
public interface OaidCallback {

    void onResult(boolean supported, String vaid, String oaid);
}
