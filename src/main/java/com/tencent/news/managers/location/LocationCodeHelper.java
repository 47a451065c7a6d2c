/*
 * Returns the ad code of the last located city, falling back to the LBS city, and returns an empty
 * string when neither exists.
 */
package com.tencent.news.managers.location;

import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.model.location.City;

/**
 * 地理代码辅助类
 */

public class LocationCodeHelper {

    public static String getAdCode() {
        City city = LocationManager2.getInstance().getLastCity();
        if (city == null) {
            city = LocationManager2.getInstance().getLbsCity();
        }

        return city != null ? city.getAdCode() : "";
    }
}
