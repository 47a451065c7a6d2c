// Stand-in for the map SDK's geolocation API (outside code, a device service): no location fix is ever produced; a location as the SDK reports it.
package com.tencent.map.geolocation;

import java.util.List;

public interface TencentLocation {

    /** Result code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getName();

    String getAddress();

    String getProvince();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();

    String getStreetNo();

    List<TencentPoi> getPoiList();
}
