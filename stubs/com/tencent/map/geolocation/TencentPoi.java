// Stand-in for the map SDK's geolocation API (outside code, a device service): no location fix is ever produced; a point of interest near a fix.
package com.tencent.map.geolocation;

public interface TencentPoi {

    String getName();

    String getAddress();

    String getCatalog();
}
