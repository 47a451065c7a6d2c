package com.tencent.news.utils.platform;

import android.content.Context;
import android.os.PowerManager;

import com.tencent.news.download.filedownload.util.ScreenStateMonitor;
import com.tencent.news.utils.AppUtil;

/**
 * Device state read from system services.
 */
public final class DeviceStatus {

    /**
     * Whether the screen is on, as ScreenStateMonitor reads it from the power service.
     */
    public static boolean isScreenOn() {
        return ScreenStateMonitor.isScreenOn((PowerManager) AppUtil.getGlobalApplication().getSystemService(Context.POWER_SERVICE));
    }
}
