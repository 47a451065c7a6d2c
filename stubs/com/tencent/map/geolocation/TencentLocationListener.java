// Stand-in for the map SDK's geolocation API (outside code, a device service): no location fix is ever produced; receives fixes (or their failure) and provider status changes.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int resultCode, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
