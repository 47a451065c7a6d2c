package com.tencent.qmsp.oaid2;

import android.content.Context;

/**
 * Stand-in for the vendor device-id SDK (outside code, it asks the phone maker's id service for
 * the OAID). No vendor id service is present here: every query answers at once with no success,
 * the device's manufacturer as the vendor type and an empty id.
 */
public class VendorManager {

    public void getVendorInfo(Context context, IVendorCallback callback) {
        if (callback != null) {
            callback.onResult(false, android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER, "");
        }
    }
}
