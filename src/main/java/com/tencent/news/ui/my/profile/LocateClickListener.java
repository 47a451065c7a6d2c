/*
 * Turns a tap on the located-city header into the page's result. It reads the province and city
 * that LocationResponseHandler stored on UserProfileLocationActivity and passes them to
 * finishWithResult, between the click-reporting calls.
 */
package com.tencent.news.ui.my.profile;

import android.view.View;

import com.tencent.news.location.model.citys.City;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class LocateClickListener implements View.OnClickListener {

    public final LocationResponseHandler handler;

    public LocateClickListener(LocationResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);

        City cityObj = null;
        City value = null;
        // A province/city pair is returned only when both ids are non-empty. If the city id is set
        // but the province id is empty, neither branch runs, and finishWithResult receives two
        // nulls, so the result carries only the type.
        if (handler.activity.cityId != null && handler.activity.cityId.length() > 0 &&
                handler.activity.provinceId != null && handler.activity.provinceId.length() > 0) {
            cityObj = new City(handler.activity.provinceId, handler.activity.provinceName);
            value = new City(handler.activity.cityId, handler.activity.cityName);
        }


        // Without a city, only the province is returned
        if (handler.activity.cityId == null || handler.activity.cityId.trim().length() == 0) {
            cityObj = new City(handler.activity.provinceId, handler.activity.provinceName);
        }
        handler.activity.finishWithResult(cityObj, value);
        EventCollector.getInstance().onViewClicked(v);
    }
}
