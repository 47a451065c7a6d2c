/*
 * Declares a device contract: resolve a projection target into a DeviceWrapper, report an int
 * state, toggle enabling, and release.
 */
package com.lanvenex.projection.manager;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;

public interface DeviceStateListener {

    /**
     * 获取投屏的设备信息
     */
    DeviceWrapper resolveDevice(@NonNull DeviceWrapper device);

    int getState();

    void setEnabled(boolean enabled);

    void release();
}
