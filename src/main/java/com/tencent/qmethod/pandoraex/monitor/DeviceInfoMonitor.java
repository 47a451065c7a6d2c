package com.tencent.qmethod.pandoraex.monitor;

import android.os.Build;

/**
 * The monitored form of device name reads used by code that names it in full; the same reads as
 * {@link DeviceIdentityMonitor}.
 */
public class DeviceInfoMonitor {

    public static String getModel() {
        return DeviceIdentityMonitor.getModel();
    }

    public static String deviceModel() {
        return DeviceIdentityMonitor.getModel();
    }

    /** The device name shown to other devices: the maker and the model. */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + DeviceIdentityMonitor.getModel();
    }
}
