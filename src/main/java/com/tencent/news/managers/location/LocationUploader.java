/*
 * Uploads the user's location to the server's upLoadLoc endpoint. subscribeLocation listens on
 * RxBus for CityLocation events and hands each one to scheduleUpload, which posts a task to the UI
 * pool that calls uploadLocation. uploadLocation fills a LocationStrings holder from the city, the
 * Wi-Fi info and the login state, then posts those values as form body params. Of the response
 * callbacks, only errors do anything: they are logged.
 */
package com.tencent.news.managers.location;

import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.model.CityLocation;
import com.tencent.news.location.model.location.City;
import com.tencent.news.location.model.location.LocationStrings;
import com.tencent.news.location.shareprefrence.LocationCityPrefs;
import com.tencent.news.network.HostConfig;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.utils.NetworkProxyUtils;

import rx.functions.Action1;

public class LocationUploader {

    /**
     * The Subscription returned by subscribe is discarded, so each call adds another listener, and
     * every later CityLocation event then triggers one upload per listener.
     */
    public static void subscribeLocation() {
        RxBus.getDefault().toObservable(CityLocation.class).subscribe(new Action1<CityLocation>()
        {
            @Override
            public void call(CityLocation o) {
                handleCityLocation(o);
            }

            void handleCityLocation(CityLocation o) {
                CityLocation cityLocation = o;
                // An event without a city is still uploaded, with locationEnable 0 and no city, so
                // uploadLocation falls back to the saved city. Otherwise the event's city is sent
                // with locationEnable 1.
                if (cityLocation.city == null) {
                    scheduleUpload(null, 0);
                } else {
                    scheduleUpload(cityLocation.city, 1);
                }
            }
        });
    }

    public static void uploadLocation(City cityinfo, final int locationEnable) {
        // Fallback chain: the given city, then the city saved in LocationCityPrefs, then an empty
        // City. This keeps the getters below from running on null.
        if (cityinfo == null) cityinfo = LocationCityPrefs.getCity();
        if (cityinfo == null) cityinfo = new City();

        final LocationStrings s = new LocationStrings();
        String cityCode = cityinfo.getAdCode();

        // Only in debug mode, a non-empty simulated city code replaces the real ad code. The
        // sentinel "------" means an empty ad code is sent: stored "------" makes cityCode "".
        if (AppUtil.isDebugMode()) {
            String analogCityCode = NewsListSp.getAnalogCityCode();
            if ( !StringUtil.isEmpty(analogCityCode)) {
                if ("------".equals(analogCityCode)) {
                    analogCityCode = "";
                }
                cityCode = analogCityCode;
            }
        }
        s.text3 = cityCode;
        s.text4 = NetworkProxyUtils.getWifiSsid();
        DeviceIdHelper.getDeviceId();
        s.text6 = String.valueOf(cityinfo.getLat());
        s.text7 = String.valueOf(cityinfo.getLon());
        s.text5 = NetworkProxyUtils.getWifiBssid();
        s.text9 = cityinfo.getProvincename();
        s.text10 = cityinfo.getCityname();
        s.text11 = cityinfo.getLocDistrictName();
        s.text14 = cityinfo.getLoc_street();
        s.text12 = cityinfo.getTownName();
        s.text13 = cityinfo.getVillageName();
        // getLbsTime is in milliseconds and is sent as whole seconds, so 1500 becomes "1".
        s.text15 = String.valueOf(cityinfo.getLbsTime() / 1000L); //时间戳 单位:秒

        // Any other locationEnable value leaves text8 unset.
        if (locationEnable == 1) s.text8 = "1"; // 1--允许，0--不允许。
        if (locationEnable == 0) s.text8 = "0"; // 1--允许，0--不允许。

        // different between wx and qq
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")
                && !LoginPreferences.isWeixinLogout()) {
            // With a WeChat main account that is still logged in, the encoded id goes into text2
            // and is sent as openid. Otherwise it goes into text1 and is sent as uin. Only one of
            // the two is set.
            s.text2 = UserInfoManager.getUserInfo().getEncodeUinOrOpenid();
        } else {
            s.text1 = UserInfoManager.getUserInfo().getEncodeUinOrOpenid();
        }

        // This logs the city's own ad code, not the debug override put into s.text3.
        LocationManager2.log("LocationUploader", "data is ok, invoke #uploadLoc api. cityCode=%s, locationEnable=%d",
                (cityinfo.getAdCode() == null) ? "null" : cityinfo.getAdCode(), locationEnable);

        // Each body param takes its value from the matching LocationStrings field filled above.
        TNRequest.post(HostConfig.getUrls().getRHost() + "upLoadLoc")
                .addBodyParam("bssid", s.text4)
                .addBodyParam("lat", s.text6)
                .addBodyParam("lon", s.text7)
                .addBodyParam("openid", s.text2)
                .addBodyParam("ssid", s.text5)
                .addBodyParam("uin", s.text1)
                .addBodyParam("locationEnable", s.text8)
                .addBodyParam("loc_province_name", s.text9)
                .addBodyParam("loc_city_name", s.text10)
                .addBodyParam("loc_district_name", s.text11)
                .addBodyParam("street_name", s.text14)
                .addBodyParam("town_name", s.text12)
                .addBodyParam("village_name", s.text13)
                .addBodyParam("adcode", s.text3)
                .addBodyParam("lastLocatingTime", s.text15)
                .response(new ResponseCallback<Object>() {
                    @Override
                    public void onCanceled(TNRequest<Object> commandRequest, CommandResult<Object> xCommandResult) {
                    }

                    @Override
                    public void onSuccess(TNRequest<Object> commandRequest, CommandResult<Object> xCommandResult) {
                    }

                    // Cancellation and success are ignored; only a failed request leaves a trace,
                    // as a log of the HTTP code and message.
                    @Override
                    public void onError(TNRequest<Object> commandRequest, CommandResult<Object> xCommandResult) {
                        LocationManager2.log("LocationUploader", "#onHttpRecvError retCode:%s, msg:%s",
                                xCommandResult.getHttpCode(),
                                xCommandResult.getMessage());
                    }
                })
                .submit();
    }

    /**
     * cityinfo may be null, and uploadLocation then resolves a fallback city when the task runs.
     */
    public static void scheduleUpload(final City cityinfo, final int locationEnable) {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("uploadLoc") {
            @Override
            public void run() {
                uploadLocation(cityinfo, locationEnable);
            }
        });
    }
}
