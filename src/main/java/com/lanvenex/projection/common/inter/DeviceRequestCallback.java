/*
 * Receives a failed request, along with the target device, the request object and the error.
 */
package com.lanvenex.projection.common.inter;

import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

public interface DeviceRequestCallback {

    void onRequestError(DeviceWrapper deviceWrapper, Object request, TransmissionException error);
}
