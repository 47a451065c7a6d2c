/*
 * Writes the given device wrapper to the shared PreferenceStore under the last_device key; nothing
 * here reads it back.
 */
package com.lanvenex.projection.common.data;

import com.lanvenex.icsdk.common.data.PreferenceStore;
import com.lanvenex.projection.common.entity.DeviceWrapper;

/**
 * 保存上次的设备信息
 */
public class LastDeviceStore {

    /**
     * 保存上次的设备
     */
    public static void saveLastDevice(DeviceWrapper wrapper) {
        PreferenceStore.getInstance().putObject("last_device", wrapper);
    }
}
