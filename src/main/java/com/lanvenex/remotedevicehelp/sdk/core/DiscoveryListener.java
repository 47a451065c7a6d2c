/*
 * Receives discovery events: device found or lost, errors, timeout and stop; T sets the type
 * passed to onDeviceLost.
 */
package com.lanvenex.remotedevicehelp.sdk.core;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

public interface DiscoveryListener<T> {
    // 搜索停止回调
    void onStopped();
    // 搜索超时
    void onTimeout();
    // 搜索到设备
    void onDeviceFound(DeviceInfo deviceInfo);
    // 出现错误
    void onError(int errorCode);
    // 设备丢失
    void onDeviceLost(T deviceIp);
}
