package com.tencent.qmethod.pandoraex.monitor;

import android.os.Build;

/**
 * The monitored form of device name reads used by code that names it in full; the same reads as {@link f}.
 */
public class DeviceInfoMonitor {

    public static String getModel() {
        return f.ˉ();
    }

    public static String deviceModel() {
        return f.ˉ();
    }

    /** The device name shown to other devices: the maker and the model. */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + f.ˉ();
    }
}
