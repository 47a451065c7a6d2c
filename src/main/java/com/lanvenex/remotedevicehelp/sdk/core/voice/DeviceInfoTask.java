/*
 * Wraps a DeviceInfo and a callback as a Runnable, so whatever thread or executor runs the task
 * hands the device info to the callback; run does nothing when no callback is set.
 */
package com.lanvenex.remotedevicehelp.sdk.core.voice;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

public class DeviceInfoTask implements Runnable {

    public interface DeviceInfoCallback {
        void onDeviceInfo(DeviceInfo deviceInfo);
    }

    public DeviceInfo deviceInfo;
    public DeviceInfoCallback callback;

    public DeviceInfoTask(DeviceInfo deviceInfo, DeviceInfoCallback callback) {
        this.deviceInfo = deviceInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onDeviceInfo(deviceInfo);
        }
    }
}
