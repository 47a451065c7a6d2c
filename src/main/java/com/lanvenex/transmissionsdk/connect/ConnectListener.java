/*
 * Receives connection outcomes for a device; a null error in onConnectResult means success, and
 * onDisconnected reports a closed or timed-out connection.
 */
package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * @Description 连接事件监听
 */
public interface ConnectListener {
    void onConnectResult(DeviceInfo deviceInfo,TransmissionException error);
    void onDisconnected(DeviceInfo deviceInfo);
}
