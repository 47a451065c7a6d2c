/*
 * Notifies a listener with the new rate when it changes.
 */
package com.tencent.ilivesdk.changevideorateservice_interface.model;

public interface RateListener {
    void onRateChanged(RateInfo rate);
}
