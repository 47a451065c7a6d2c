/*
 * Receives device discovery events: scan start, scan errors per discovery type, added and updated
 * device lists, a removal by device id, and the current device count.
 */
package com.lanvenex.projection.api.inter;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.report.beacon.DiscoveryType;

import java.util.List;

public interface DiscoveryCallback {
    void onScanStarted();

    void onScanError(DiscoveryType type, int error);

    void onDevicesAdded(@NonNull List<DeviceWrapper> devices);

    void onDeviceRemoved(int deviceId);

    void onDevicesUpdated(@NonNull List<DeviceWrapper> devices);

    void onDeviceCount(int deviceCount);

}
