// Stand-in for the map SDK's geolocation API (outside code, a device service): no location fix is ever produced; helpers on fixes.
package com.tencent.map.geolocation;

public final class TencentLocationUtils {

    private TencentLocationUtils() {
    }

    /** Whether the fix came from satellite positioning; the stand-in makes no fixes, so none does. */
    public static boolean isFromGps(TencentLocation location) {
        return false;
    }
}
