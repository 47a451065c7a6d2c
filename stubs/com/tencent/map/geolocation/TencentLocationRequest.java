// Stand-in for the map SDK's geolocation API (outside code, a device service): no location fix is ever produced; what a location request asks for; the values are kept and read back.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    /** Request level: the fix with its administrative area (province, city, district). */
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    private long interval;
    private int requestLevel;
    private boolean allowGps = true;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long intervalMillis) {
        this.interval = intervalMillis;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        this.requestLevel = level;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        this.allowGps = allow;
        return this;
    }
}
