/*
 * Finds the device's city by combining a one-shot location SDK fix with a server lookup, then
 * caches, persists and publishes the result. observeCity chains createLocationObservable (SDK fix
 * with a remotely configured timeout), convertToLocationInfo and requestCityObservable, which
 * calls requestServerCityOf; requestLocation subscribes to that chain and reports the outcome on
 * RxBus and through optional callbacks. The two cached cities, lbsCity and lastCity, are guarded
 * by cityLock and also written to LocationCityPrefs, so they survive restarts and are read back by
 * the constructor. Getters prefer lastCity over lbsCity and treat a city as usable only while its
 * timestamp is within the configured validity window. Privacy consent must reach the SDK through
 * init before any location is requested.
 */
package com.tencent.news.location;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.news.location.model.CityLocation;
import com.tencent.news.location.model.LocationApi;
import com.tencent.news.location.model.citys.Response4Loc;
import com.tencent.news.location.model.location.City;
import com.tencent.news.location.model.location.LocationInfo;
import com.tencent.news.location.shareprefrence.LocationCityPrefs;
import com.tencent.news.privacy.api.PrivacyApiHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.config.api.ConfigProvider;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.functions.Func1;

/**
 * 客户端定位Manager，获取当前定位、获取定位城市
 */
public class LocationManager2 {
    /**
     * Zero-length array used only as the monitor for reads and writes of lbsCity and lastCity.
     */
    public byte[] cityLock;
    /**
     * Holds the in-flight subscription of requestLocation; each terminal callback resets it to
     * null, so a non-null value means a request is still running.
     */
    public Subscription locationSubscription;
    public City lbsCity; //定位得到的城市
    public City lastCity; //上次请求城市接口返回的城市，优先使用

    /**
     * Holder-class singleton: the JVM creates the instance on first access to this class, which
     * happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final LocationManager2 instance = new LocationManager2();

        public static LocationManager2 getInstance() {
            return instance;
        }
    }

    /**
     * Published on RxBus by requestLocation: true after a city is delivered, false after the
     * location chain fails.
     */
    public static class LocationStatusEvent {
        public final boolean success;

        public LocationStatusEvent(boolean success) {
            this.success = success;
        }
    }


    public static LocationManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Restores both cities from preferences so the getters return the previous session's data
     * before any new location arrives.
     */
    public LocationManager2() {
        cityLock = new byte[0];
        lbsCity = LocationCityPrefs.getCity();

        lastCity = LocationCityPrefs.getLastChannelCity();

        // On a first run only the server city may have been saved, so it also serves as the
        // location city until a new fix replaces it.
        if (lbsCity == null) {
            //第一次没有城市，用上次的城市兜底
            lbsCity = lastCity;
        }
    }

    /**
     * 获取使用过的城市数据
     *
     * @return 最后一次获取城市接口的有效数据
     */
    public City getLastCity() {
        // Holds the lock only for the read; the returned City is the shared instance, not a copy.
        synchronized (cityLock) {
            return lastCity;
        }
    }

    /**
     * 获取当前的城市
     *
     * @return 有效的 adCode
     */
    @NotNull
    public String getCityCode() {
        // lastCity wins when present; its timestamp is set whenever a server reply is applied, so
        // a stale lastCity yields "" rather than falling back to a fresher lbsCity.
        City city = getLastCity();
        if (city == null) {
            city = getLbsCity();
        }
        boolean isValidCity = city != null && isTimestampValid(city.getTimestamp());
        return isValidCity ? city.getAdCode() : "";
    }

    /**
     * 获取有效的 City对象
     *
     * @return 有效期内（默认10分钟）的定位，其他返回 null
     */
    @Nullable
    public City getValidCity() {
        // Same lastCity-then-lbsCity choice as getCityCode, but returns the whole City or null
        // when it has expired.
        City city = getCachedCity();
        // 有效期内的数据都认为有效
        if (city != null && isTimestampValid(city.getTimestamp())) {
            return city;
        }

        return null;
    }

    /**
     * Returns the preferred city without any expiry check; callers that need fresh data should use
     * getValidCity.
     */
    public final City getCachedCity() {
        City city = getLastCity();
        if (city == null) {
            city = getLbsCity();
        }

        return city;
    }

    /**
     * 获取定位城市
     *
     * @return 定位得到的城市
     */
    public City getLbsCity() {
        synchronized (cityLock) {
            return lbsCity;
        }
    }

    /**
     * Example with the default window of 600000 ms: a timestamp 5 minutes old gives 300000 <=
     * 600000 and passes, one 12 minutes old gives 720000 and fails.
     */
    public final boolean isTimestampValid(long timestamp) {
        long timeInterval = System.currentTimeMillis() - timestamp;
        // Preset to the elapsed time itself, so if the config callback does not run the comparison
        // below is true.
        AtomicLong validTime = new AtomicLong(timeInterval);
        Services.callMayNull(ConfigProvider.class, config -> loadValidTime(validTime, config));
        return timeInterval <= validTime.get();
    }

    /**
     * Reads the validity window from the "lbs_valid_time" config key, falling back to 10 minutes
     * (600000 ms).
     */
    public static void loadValidTime(AtomicLong validTime, ConfigProvider config) {
        long defaultValue = 10 * 60 * 1000; // 10分钟
        validTime.set(config.getLong("lbs_valid_time", defaultValue));
    }

    /**
     * Passes the current consent state to the SDK now, then forces it to true once the first
     * PrivacyApiHolder event arrives; take(1) ends the subscription after that event.
     */
    public void init() {
        Services.callMayNull(PrivacyService.class, privacyService -> updatePrivacyAgreement(privacyService));

        RxBus.getDefault()
                .toObservable(PrivacyApiHolder.class)
                .take(1)
                .subscribe(holder -> onPrivacyAgreed(holder));
    }


    public static void updatePrivacyAgreement(PrivacyService privacyService) {
        //设置的privacy同意状态
        TencentLocationManager.setUserAgreePrivacy(privacyService.hasAuthority(AppUtil.getGlobalApplication()));
    }

    public static void onPrivacyAgreed(PrivacyApiHolder holder) {
        //隐私弹窗点击同意
        TencentLocationManager.setUserAgreePrivacy(true);
    }

    /**
     * Fire-and-forget request: results only reach caches, preferences and RxBus listeners.
     */
    public void startLocation(LifecycleProvider<ActivityEvent> lifecycleTransformer) {
        requestLocation(lifecycleTransformer, null, null, null);
    }

    public void requestLocation(LifecycleProvider<ActivityEvent> lifecycleBinder, @Nullable Action1<City> onCitySelected
            , @Nullable Action1<Throwable> onErrorHandle, @Nullable Action0 onFinish) {
        // Unsubscribing the old chain runs the SDK emitter's cancellation, which removes its
        // listener before a new one is registered.
        if (locationSubscription != null) {
            //重新请求，取消之前的定位
            log("requestLocation", "取消当前定位请求，重新发起");
            locationSubscription.unsubscribe();
        }
        // Results are observed on the main thread, so the callbacks below and the
        // locationSubscription writes run there.
        locationSubscription = observeCity(lifecycleBinder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<City>() {
                    @Override
                    public void call(City city) {
                        handleCity(city);
                    }

                    void handleCity(City city) {
                        // Cleared on the value as well as on completion, because the SDK chain
                        // emits exactly one city before completing.
                        locationSubscription = null;
                        LocationCityPrefs.setLocatingFailed(false);
                        applyLocationResult(city);
                        RxBus.getDefault().publish(new LocationStatusEvent(true));
                        if (onCitySelected != null) {
                            onCitySelected.call(city);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    void handleError(Throwable throwable) {
                        locationSubscription = null;
                        log("error", "定位失败，原因：%s", throwable);
                        // Persisting the failure flag lets later readers of LocationCityPrefs know
                        // the last attempt failed even if no subscriber was listening.
                        LocationCityPrefs.setLocatingFailed(true);
                        RxBus.getDefault().publish(new LocationStatusEvent(false));
                        if (onErrorHandle != null) {
                            onErrorHandle.call(throwable);
                        }
                    }

                }, new Action0() {
                    @Override
                    public void call() {
                        // onFinish runs only on completion, not after an error.
                        locationSubscription = null;
                        if (onFinish != null) {
                            onFinish.call();
                        }
                    }
                });
    }


    public Observable<City> observeCity(LifecycleProvider<ActivityEvent> lifecycleBinder) {
        // Pipeline: one SDK fix is mapped to LocationInfo, then replaced by the city from the
        // server lookup; the whole chain is unsubscribed when the bound activity is destroyed.
        return createLocationObservable().map(new Func1<TencentLocation, LocationInfo>() {
            @Override
            public LocationInfo call(TencentLocation location) {
                return convert(location);
            }

            LocationInfo convert(TencentLocation location) {
                log("toObservable", "sdk 定位成功, convert to LocationInfo");
                return toLocationInfo(LocationManager2.this, location);
            }

        }).flatMap(new Func1<LocationInfo, Observable<City>>() {
            @Override
            public Observable<City> call(LocationInfo info) {
                return fetch(info);
            }

            Observable<City> fetch(LocationInfo info) {
                log("toObservable", "开始拉取 getCity, cityCode:%s", info.getCityCode());
                return fetchCity(info);
            }

        }).compose(lifecycleBinder.bindUntilEvent(ActivityEvent.DESTROY));
    }

    // -------------------------- Internal methods --------------------//

    /**
     * 结果处理
     *
     * @param city 城市、定位结果。null表示定位失败，此时使用sdk定位结果（以兜底）
     */
    private void applyLocationResult(City city) {
        // handleRequestSuccess only logs; caching and persistence have already happened inside
        // requestServerCityOf and handleServerCitySuccess.
        handleRequestSuccess(city);
    }

    /**
     * The timeout (remote key "request_location_timeout", default 20 seconds) covers only the SDK
     * fix, not the later server request; expiry surfaces as an error in requestLocation.
     */
    public final Observable<TencentLocation> createLocationObservable() {
        return Observable.create(new Action1<Emitter<TencentLocation>>() {
            @Override
            public void call(Emitter<TencentLocation> emitter) {
                requestTencentLocation(emitter);
            }

            void requestTencentLocation(Emitter<TencentLocation> emitter) {
                // Tells the privacy service a location request is active before the SDK is
                // started.
                Services.call(PrivacyService.class).setUserRequestingLocation(true);
                TencentLocationManager locationManager = TencentLocationManager.getInstance(AppUtil.getGlobalApplication());
                // GPS is disabled for this request, so the fix comes from non-GPS sources.
                TencentLocationRequest request = TencentLocationRequest.create()
                        .setRequestLevel(4)
                        .setAllowGPS(false);

                // The cancellation registered next removes this listener when the subscriber
                // unsubscribes or the timeout fires.
                TencentLocationListener listener = createLocationListener(emitter);

                // quit信号
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        log("getTencentLocation", "sdk 定位结束，清除回调");
                        locationManager.removeUpdates(listener);
                    }
                });
                log("getTencentLocation", "开始 sdk 定位。。。");
                locationManager.requestLocationUpdates(request, listener);
            }

        }, Emitter.BackpressureMode.BUFFER)
                .timeout(RemoteValueConfig.getRemoteInt("request_location_timeout", 20), TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each listener keeps its own errorCount, so failures are counted per request, not across
     * requests.
     */
    public final TencentLocationListener createLocationListener(Emitter<TencentLocation> emitter) {
        return new TencentLocationListener() {
            public int errorCount;

            @Override
            public void onLocationChanged(TencentLocation location, int resultCode, String reason) {
                // A fix counts only when the SDK reports success and isInvalidLocation rejects
                // nothing; it then completes the stream, which triggers listener removal.
                if (resultCode == TencentLocation.ERROR_OK && !checkInvalidLocation(location)) {
                    log("onLocationChanged", "locating success, cityCode:%s, isFromGps:%b",
                            location.getCityCode(), TencentLocationUtils.isFromGps(location));
                    emitter.onNext(location);
                    emitter.onCompleted();

                } else {
                    // Rejected fixes are counted too, so a valid result code with zero coordinates
                    // still moves toward the error limit.
                    errorCount++;
                    String errorMsg = location != null
                            ? "lat:" + location.getLatitude() + "lon:" + location.getLongitude()
                            : "location Null";
                    log("onLocationChanged", "locating failed, resultCode:%d, resultMsg:%s, errorMsg:%s", resultCode, reason, errorMsg);

                    // For result code 2 the reason text is posted as a sticky CityLocation so
                    // later subscribers still receive it.
                    if (resultCode == 2) {
                        CityLocation cityLocation = CityLocation.withPosition(
                                reason, resultCode);
                        RxBus.getDefault().postSticky(cityLocation);
                    }
                    // The third failed callback ends the stream with an error; earlier failures
                    // only log and wait for the next update.
                    if (errorCount >= 3) {
                        emitter.onError(new Throwable("request location failed 3 times"));
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                log("onStatusUpdate", "name=%s, status=%d, desc=%s", s, i, s1);
            }
        };
    }

    /**
     * Adapts the callback-based requestServerCityOf to a single-value Observable that emits the
     * chosen city and completes.
     */
    public final Observable<City> requestCityObservable(LocationInfo locationInfo) {
        return Observable.create(new Action1<Emitter<City>>() {
            @Override
            public void call(Emitter<City> emitter) {
                handleEmitter(emitter);
            }

            void handleEmitter(Emitter<City> emitter) {
                requestServerCityOf(locationInfo, new CityCallback() {
                    @Override
                    public void onCitySelected(City city) {
                        emitter.onNext(city);
                        emitter.onCompleted();
                    }
                });
            }
        }, Emitter.BackpressureMode.BUFFER);

    }

    /**
     * Indirection used by observeCity's flatMap.
     */
    private Observable<City> fetchCity(LocationInfo locationInfo) {
        return requestCityObservable(locationInfo);
    }


    /**
     * 根据定位结果请求城市信息
     *
     * @param location 定位对象
     */
    public void handleLocation(TencentLocation location) {
        // Converts an externally supplied SDK fix and runs it through the same server lookup,
        // without the timeout, lifecycle binding or status events of requestLocation.
        LocationInfo info = convertToLocationInfo(location);
        requestCityObservable(info)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<City>() {
                    @Override
                    public void call(City city) {
                        handleCity(city);
                    }

                    void handleCity(City city) {
                        applyLocationResult(city);
                    }
                });
    }

    public final void requestServerCityOf(final LocationInfo locationInfo, final CityCallback callback) {
        // Both early returns exit without calling the callback, so the Observable from
        // requestCityObservable emits nothing for this input.
        if (locationInfo == null) {
            log("startGetServerCity", "locationInfo is null, return");
            return;
        }

        final String adCode = locationInfo.getCityCode();
        if (TextUtils.isEmpty(adCode)) {
            log("startGetServerCity", "adCode is null, return");
            return;
        }


        // lbsCity is replaced with a fresh City built only from SDK data and stamped now, so it is
        // valid even if the server call fails.
        synchronized (cityLock) {
            City populazingCity = new City();
            copyLocationInfo(populazingCity, locationInfo);
            lbsCity = populazingCity;
            lbsCity.setTimestamp(System.currentTimeMillis());
        }

        // Written outside the lock, so it persists whatever lbsCity holds at this moment.
        LocationCityPrefs.setCity(lbsCity);

        log("startGetServerCity", "got adCode:%s, will start http request", adCode);
        // Callbacks are delivered on the main thread; cancel and error both fall back to the
        // SDK-derived lbsCity.
        LocationApi.requestLocChannel(adCode)
                .getConfig()
                .responseOnMain(true)
                .response(new ResponseCallback<Response4Loc>() {
                    @Override
                    public void onCanceled(TNRequest<Response4Loc> tnRequest, CommandResult<Response4Loc> commandResult) {
                        notifyCityFailed(LocationManager2.this, callback);
                    }

                    @Override
                    public void onError(TNRequest<Response4Loc> tnRequest, CommandResult<Response4Loc> commandResult) {
                        notifyCityFailed(LocationManager2.this, callback);
                    }

                    @Override
                    public void onSuccess(TNRequest<Response4Loc> tnRequest, CommandResult<Response4Loc> commandResult) {
                        handleServerCity(LocationManager2.this, callback, commandResult.getData(), locationInfo);
                    }
                }).submit();
    }

    private static void notifyCityFailed(LocationManager2 locationManager2, CityCallback callback) {
        locationManager2.handleCityFailed(callback);
    }

    private static void handleServerCity(LocationManager2 locationManager2, CityCallback callback, Response4Loc response4Loc, LocationInfo locationInfo) {
        locationManager2.handleServerCitySuccess(callback, response4Loc, locationInfo);
    }

    /**
     * Hands back lbsCity, which requestServerCityOf has just set from the current fix, so a failed
     * server call still yields this fix's location.
     */
    public final void handleCityFailed(CityCallback callback) {
        if (callback != null) {
            log("handleGetCityFailed", "use mLbsCity for result");
            callback.onCitySelected(lbsCity);
        }
    }

    /**
     * Merges the server's administrative ids and names with the SDK coordinates and address into
     * one City, then makes it both lastCity and lbsCity.
     */
    public final void handleServerCitySuccess(CityCallback callback, @Nullable Response4Loc response4Loc,
                                         LocationInfo locationInfo) {
        synchronized (cityLock) {
            City city = new City();
            if (response4Loc != null) {
                // A reply with an empty city id is treated as province level: for example
                // provinceid "P" with an empty cityid yields a City whose cityid and cityname are
                // the province's.
                if (TextUtils.isEmpty(response4Loc.getCityid())) {
                    response4Loc.setCityid(response4Loc.getProvinceid());
                    response4Loc.setCityname(response4Loc.getProvincename());
                }

                city.setCityid(response4Loc.getCityid());
                city.setCityname(response4Loc.getCityname());
                city.setProvinceid(response4Loc.getProvinceid());
                city.setProvincename(response4Loc.getProvincename());
                log("handleGetCitySuccess", "[set response4Loc] cityId:%s, cityName:%s, provinceId:%s, provinceName:%s"
                        , response4Loc.getCityid(), response4Loc.getCityname(), response4Loc.getProvinceid(),
                        response4Loc.getProvincename());
            } else {
                log("handleGetCitySuccess", "[set response4Loc] failed, it is null");
            }

            if (locationInfo != null) {
                copyLocationInfo(city, locationInfo);
                log("handleGetCitySuccess", "[set locationInfo] lat:%s, lon:%s, adCode:%s, loc_name:%s, loc_address:%s",
                        city.getLat(), city.getLon(), city.getAdCode(), city.getLoc_name(), city.getLoc_address());
            } else {
                log("handleGetCitySuccess", "[set locationInfo] failed, it is null");
            }
            // The fresh timestamp restarts the validity window checked by getCityCode and
            // getValidCity.
            city.setTimestamp(System.currentTimeMillis());
            // Both fields point to the same instance, so either getter returns this city until the
            // next fix.
            lastCity = city;
            lbsCity = city;
            LocationCityPrefs.setCity(lastCity);
            LocationCityPrefs.setLastChannelCity(lastCity);

            // The broadcast, the sticky RxBus event and the callback all run while cityLock is
            // held.
            broadcastCity(city);

            // Sticky posting lets subscribers registered later still receive the latest city.
            RxBus.getDefault().postSticky(CityLocation.withCity(city));

            if (callback != null) {
                callback.onCitySelected(lastCity);
            }
        }
    }

    /**
     * Copies only the location fields; the server's city and province fields set earlier in
     * handleServerCitySuccess are left untouched.
     */
    public final void copyLocationInfo(@NonNull City city, @NonNull LocationInfo locationInfo) {
        city.setLat(locationInfo.getLat());
        city.setLon(locationInfo.getLon());
        city.setAdCode(locationInfo.getCityCode());
        city.setLoc_name(locationInfo.getLocName());
        city.setLoc_address(locationInfo.getLocAddress());
        city.setLoc_catalog(locationInfo.getLocCatalog());
        city.setLoc_street(locationInfo.getLocStreet());
        city.setLoc_streetNo(locationInfo.getLocStreetNo());
        // lbsTime is read as a field; convertToLocationInfo sets it to the time the fix was
        // converted.
        city.setLbsTime(locationInfo.lbsTime);
        city.setLocProvinceName(locationInfo.getProvinceName());
        city.setLocCityName(locationInfo.getCityName());
        city.setLocDistrictName(locationInfo.getDistrictName());
        city.setAccuracy(locationInfo.getAccuracy());
        city.setTownName(locationInfo.getTownName());
        city.setVillageName(locationInfo.getVillageName());
    }

    /**
     * A null city is only logged; the last persisted city is read back for the message and nothing
     * is changed.
     */
    public final void handleRequestSuccess(City city) {
        if (city != null) {
            log("handleRequestLocationSuccess", "定位成功, address:%s, adCode:%s"
                    , city.getLoc_address(), city.getAdCode());
        } else {
            City tempCity = LocationCityPrefs.getCity();
            if (tempCity != null) {
                log("handleRequestLocationSuccess", "定位失败, 使用 sdk 定位结果：address:%s, adCode:%s"
                        , tempCity.getLoc_address(), tempCity.getAdCode());
            } else {
                log("handleRequestLocationSuccess", "定位失败, and lbsCity is null, do nothing");
            }
        }

    }

    /**
     * Sends the City as an Intent extra so receivers outside this class get the new location.
     */
    public final void broadcastCity(City city) {
        Intent intent = new Intent();
        intent.setAction("com.tencent.news.StickNotificationServerReceiver.LocationInfo");
        intent.putExtra("city_info_key", city);
        BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
    }

    // -------------------------- Common static methods --------------------//
    public static void log(String method, String format, Object... args) {
        // Formatting uses Locale.CHINA; a format error is caught and its message logged as a
        // warning instead of propagating.
        try {
            LogUtils.logInfo("LocationManager/" + method,
                    String.format(Locale.CHINA, format, args));
        } catch (Exception e) {
            LogUtils.logWarn("LocationManager/" + method, e.getMessage());
        }
    }

    /**
     * Returns null for a null fix, which requestServerCityOf then rejects with an early return.
     */
    public final LocationInfo convertToLocationInfo(TencentLocation location) {
        if (location == null) {
            return null;
        }

        LocationInfo locationInfo = new LocationInfo();
        // Stamped with the conversion time, not a time reported by the SDK.
        locationInfo.lbsTime = System.currentTimeMillis();
        locationInfo.setLat(location.getLatitude());
        locationInfo.setLon(location.getLongitude());
        locationInfo.setCityCode(location.getCityCode());
        locationInfo.setLocStreet(location.getStreet());
        locationInfo.setLocStreetNo(location.getStreetNo());
        locationInfo.setProvinceName(location.getProvince());
        locationInfo.setCityName(location.getCity());
        locationInfo.setDistrictName(location.getDistrict());
        locationInfo.setAccuracy(location.getAccuracy());
        locationInfo.setTownName(location.getTown());
        locationInfo.setVillageName(location.getVillage());

        // Only the first POI supplies the name, address and catalog; an empty or null list leaves
        // these fields unset.
        List<TencentPoi> poiList = location.getPoiList();
        if (poiList != null && poiList.size() > 0) {
            TencentPoi poi = poiList.get(0);
            if (poi != null) {
                locationInfo.setLocName(poi.getName());
                locationInfo.setLocAddress(poi.getAddress());
                locationInfo.setLocCatalog(poi.getCatalog());
            }
        }

        return locationInfo;
    }

    private boolean checkInvalidLocation(TencentLocation location) {
        return isInvalidLocation(location);
    }

    /**
     * Rejects null fixes, non-positive coordinates (for example latitude 0.0) and fixes without a
     * city code, since the server lookup requires the code.
     */
    public final boolean isInvalidLocation(TencentLocation location) {
        return location == null
                || location.getLatitude() <= 0
                || location.getLongitude() <= 0
                || TextUtils.isEmpty(location.getCityCode())
                ;
    }

    /**
     * Static bridge used by the map step in observeCity to reach the instance converter.
     */
    private static LocationInfo toLocationInfo(LocationManager2 locationManager2, TencentLocation location) {
        return locationManager2.convertToLocationInfo(location);
    }


}
