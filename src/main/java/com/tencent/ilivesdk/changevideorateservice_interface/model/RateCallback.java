/*
 * Reports the result and error code for an array of requested rates.
 */
package com.tencent.ilivesdk.changevideorateservice_interface.model;

import java.util.Map;

public interface RateCallback {
    void onRateResult(int[] originRate, int result, int errorCode, Map<String, String> extraMsg);
}
