package com.tencent.qmethod.pandoraex.monitor;

import android.location.Location;

/**
 * The last location the monitored location reads returned.
 */
public class LocationMonitor {

    public static volatile Location lastLocation;

    public static Location record(Location location) {
        if (location != null) {
            lastLocation = location;
        }
        return location;
    }
}
