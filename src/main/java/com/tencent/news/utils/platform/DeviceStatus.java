package com.tencent.news.utils.platform;

import android.content.Context;
import android.os.PowerManager;

import com.tencent.news.utils.AppUtil;

/**
 * Device state read from system services.
 */
public final class DeviceStatus {

    /**
     * Whether the screen is on; without a power service it counts as off.
     */
    public static boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) AppUtil.getGlobalApplication().getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isScreenOn();
    }
}
