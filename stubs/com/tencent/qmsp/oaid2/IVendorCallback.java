package com.tencent.qmsp.oaid2;

/**
 * Stand-in for the vendor device-id SDK's callback (outside code): hears the result of one
 * OAID query, the vendor type and the id (empty when none).
 */
public interface IVendorCallback {
    void onResult(boolean success, String type, String id);
}
