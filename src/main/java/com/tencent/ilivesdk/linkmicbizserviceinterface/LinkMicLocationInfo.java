/*
 * Describes the link-mic layout: the overall border size, plus one position and size per user
 * keyed by uid. It reaches listeners through LinkMicStateInfo and
 * LinkMicServiceListener.onLocationChanged.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

import java.util.HashMap;
import java.util.Map;

// 连麦位置信息
public class LinkMicLocationInfo {
    public double borderHeight;
    public double borderWidth;
    /**
     * Keyed by uid and starts as an empty map, so a fresh instance prints its users as {}.
     */
    public Map<Long, LocationItem2> userLocations = new HashMap<>();

    public static class LocationItem2 {
        public double height;
        public double width;
        public double x;
        public double y;

        @Override
        public String toString() {
            return "LocationItem{" +
                    "width=" + width +
                    ", height=" + height +
                    ", x=" + x +
                    ", y=" + y +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The map is printed through HashMap.toString, which calls each LocationItem2.toString, so
        // each entry appears as uid=LocationItem{...}.
        return "LinkMicLocationInfoNative{" +
                "borderWidth=" + borderWidth +
                ", borderHeight=" + borderHeight +
                ", userLocations=" + userLocations +
                '}';
    }
}
