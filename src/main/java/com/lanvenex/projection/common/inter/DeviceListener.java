/*
 * Callback for a device's connection outcome: it is either ready or has failed with a
 * TransmissionException.
 */
package com.lanvenex.projection.common.inter;

import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;

public interface DeviceListener {

    void onDeviceError(DeviceWrapper deviceWrapper, TransmissionException error);

    void onDeviceReady(DeviceWrapper deviceWrapper);

}
