/*
 * Callback through which a chosen City is handed back to the caller.
 */
package com.tencent.news.location;

import com.tencent.news.location.model.location.City;

/**
 * 城市选择回调
 */

public interface CityCallback {
    void onCitySelected(City city);
}
