/*
 * Lets the user pick a province or city for the profile, either from a server-supplied grouped
 * list or from the device's current location. The pick goes back to the caller as an activity
 * result. onCreate reads the type and current selection from the intent, builds the views and
 * adapter, then loads the city list through an Rx stream bound to the activity's destruction.
 * Locating runs in two stages: the Tencent location SDK yields a city code, and requestCityByCode
 * turns it into ids and names that LocationResponseHandler stores in the public cityId/provinceId
 * fields. Each selection path ends in finishWithResult, which also closes the page.
 */
package com.tencent.news.ui.my.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.LocationRequester;
import com.tencent.news.location.model.LocationApi;
import com.tencent.news.location.model.citys.City;
import com.tencent.news.location.model.citys.Response4GetCitys;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.adapter.ViewHolderFactory;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.permission.PermissionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 用户资料-定位页面
 */
@LandingPage(path = "/user/my/profile/location/edit")
public class UserProfileLocationActivity extends BaseActivity implements TencentLocationListener {

    /**
     * Values of the "type" extra. The value only picks the title text and is echoed back unchanged
     * in the result.
     */
    public static final int ITEM_ID_LOCATION = 1;
    public static final int ITEM_ID_HOMETOWN = 2;
    public static final String TYPE_KEY = "type";
    /**
     * Intent extras holding the caller's current selection; they are handed to the adapter.
     */
    public static final String KEY_4_CURRENT_CITY_ID = "KEY_4_CURRENT_CITY_ID";
    public static final String KEY_4_CURRENT_PROV_ID = "KEY_4_CURRENT_PROV_ID";

    public TitleBarType1 titleBar;
    public ExpandableListView listView;
    public RelativeLayout errorLayout;
    public RelativeLayout loadingLayout;

    public TextView locateView;
    public TextView hintView;

    /**
     * Stays -1 when the intent has no "type" extra. In that case initView leaves the title as it
     * is.
     */
    public int locationType = -1;
    public CacheHttpRequest cityRequest;
    public CacheHttpRequest locateRequest;
    /**
     * City code from the last successful SDK fix. requestCityByCode sends it to the server.
     */
    public String cityCode = "";

    /**
     * Groups of cities as the server sends them. Element 0 of a group is treated as the group's
     * province by the child-click handler. The field is replaced, not filled, when the list
     * arrives.
     */
    public List<List<City>> cityGroups = new ArrayList<List<City>>();
    public String currentCityId;
    public String currentProvId;

    /**
     * Filled only by LocationResponseHandler after a successful lookup, and read by
     * LocateClickListener. They stay null until then.
     */
    public String cityId;
    public String cityName;
    public String provinceId;
    public String provinceName;

    public ViewHolderFactory adapter;
    /**
     * Set by startLocation. onLocationChanged and onDestroy use it to stop updates, so it must be
     * a field.
     */
    public TencentLocationManager locationManager;

    public UserProfileLocationActivity() {
    }

    /**
     * The order matters. The title needs locationType from getIntentData, and the adapter and
     * listeners need the views from initView. loadCities comes after initAdapter so the response
     * has an adapter to fill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(UserResIdsC.userProfileLocationLayout);
        getIntentData();
        initView();
        initAdapter();
        initListener();
        loadCities();
        applyTheme();

    }


    /**
     * Each extra is read only if present, so missing extras keep the field defaults (-1 and null).
     */
    public final void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().hasExtra(TYPE_KEY)) {
            locationType = getIntent().getIntExtra(TYPE_KEY, -1);
        }
        if (getIntent().hasExtra(KEY_4_CURRENT_CITY_ID)) {
            currentCityId = getIntent().getStringExtra(KEY_4_CURRENT_CITY_ID);
        }
        if (getIntent().hasExtra(KEY_4_CURRENT_PROV_ID)) {
            currentProvId = getIntent().getStringExtra(KEY_4_CURRENT_PROV_ID);
        }
    }

    /**
     * Missing views are tolerated here by the null checks, and the list header is attached only
     * when both the list and the inflated header exist.
     */
    public final void initView() {
        titleBar = (TitleBarType1) findViewById(ResIds.titleBar);
        if (titleBar != null) {
            if (locationType == ITEM_ID_LOCATION) {
                titleBar.setTitleText("常驻");
            }
            if (locationType == ITEM_ID_HOMETOWN) {
                titleBar.setTitleText("家乡");
            }
        }
        listView = (ExpandableListView) this.findViewById(UserResIdsB.userIdB10);
        errorLayout = (RelativeLayout) findViewById(UserResIdsB.userIdB02);
        loadingLayout = (RelativeLayout) findViewById(UserResIdsB.userIdB04);
        ImageView backBtn = (ImageView) findViewById(ResIds.backBtn);
        // The header is inflated without a parent because addHeaderView attaches it to the list
        // below.
        View locationHead = LayoutInflater.from(this).inflate(UserResIdsC.userResIdN02, null);

        if (locationHead != null) {
            locateView = (TextView) locationHead.findViewById(UserResIdsB.userIdD15);
            hintView = (TextView) locationHead.findViewById(UserResIdsB.userIdE02);
            TextView title = (TextView) locationHead.findViewById(ResIds.username);
            TextView summary = (TextView) locationHead.findViewById(UserResIdsB.userIdC01);
            LinearLayout linearLayout = (LinearLayout) locationHead.findViewById(UserResIdsB.userIdB05);

            if (listView != null) {
                listView.addHeaderView(locationHead);
            }
        }
    }

    public final void initAdapter() {
        adapter = new ViewHolderFactory(this, cityGroups, currentProvId, currentCityId);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Also decides the header's first state: with coarse-location permission already granted a
     * lookup starts at once, otherwise the failed state is shown.
     */
    public final void initListener() {
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    loadCities();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        if (listView != null) {
            setGroupClickListener();
            setChildClickListener();
        }
        if (locateView != null) {
            // Until a lookup succeeds, a header tap asks for permission. LocationResponseHandler
            // later replaces this listener.
            locateView.setOnClickListener(this::onLocateClick);
            handleLocatePermission(PermissionUtils.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION));
        }
    }

    private void onLocateClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        requestPermission();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Callback from the permission request: granted starts a lookup, denied shows the failed
     * state.
     */
    private void onLocatePermissionResult(boolean granted) {
        handleLocatePermission(granted);
    }

    /**
     * Disables the locate view so repeated taps cannot start a second request while one is
     * pending; it is re-enabled after a successful lookup or when the failed state is shown.
     */
    public final void startLocateTask() {
        if (locateView != null) {
            locateView.setClickable(false);
        }
        // The SDK request starts 200 ms later, as a named task on the app's dispatcher rather than
        // inline in the click.
        TaskBridge.getDispatcher().postDelayed(new NamedPriorityTask("user-profile-locate") {
            @Override
            public void run() {
                startLocation();
            }
        }, 200);
    }

    public final void handleLocatePermission(boolean granted) {
        if (granted) {
            startLocateTask();
        } else {
            showLocateFailed();
        }
    }

    /**
     * The first city of a group is taken as its province. For a group [P, C1, C2], tapping child 2
     * returns P as the province and C2 as the city. A tapped entry whose isProvince flag is 1 is
     * returned alone, as the province.
     */
    public final void setChildClickListener() {
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                if (adapter == null) {
                    return false;
                }
                List<List<City>> obj = adapter.getCities();
                // Out-of-range positions or empty data return false without finishing, so the list
                // handles the tap normally.
                if (obj == null || groupPosition < 0 || groupPosition >= obj.size()) {
                    return false;
                }
                List<City> cities = obj.get(groupPosition);
                if (cities == null || cities.size() <= 0 || childPosition < 0 || childPosition >= cities.size()) {
                    return false;
                }
                City province = cities.get(0);
                City city = cities.get(childPosition);
                log("onChildClick,city:" + city.getCityname());
                if (city.getIsProvince() == 1) {
                    finishWithResult(city, null);
                } else {
                    finishWithResult(province, city);
                }
                // Returning false leaves the event unconsumed, even after finishing.
                return false;
            }
        });
    }

    /**
     * A group header finishes the page only when the group holds exactly one entry; that entry is
     * returned as the province with no city. Larger groups fall through with false, so the list
     * expands or collapses them as usual.
     */
    public final void setGroupClickListener() {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (adapter == null) {
                    return false;
                }
                List<List<City>> value = adapter.getCities();
                if (value == null || groupPosition < 0 || groupPosition >= value.size()) {
                    return false;
                }
                List<City> group = value.get(groupPosition);
                if (group == null || group.size() <= 0) {
                    return false;
                }
                City city = group.get(0);
                if (city != null) {
                    log("onGroupClick,city:" + city.getCityname());
                    if (group.size() == 1) {
                        log("onGroupClick,SELECTED,city:" + city.getCityname());
                        finishWithResult(city, null);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The first argument is written under the province keys and the second under the city keys; a
     * null argument leaves its keys out. The type is always included, and the result code is
     * always RESULT_OK.
     */
    public final void finishWithResult(City city, City city1) {
        Intent data = new Intent();
        data.putExtra(TYPE_KEY, locationType);
        if (city != null) {
            data.putExtra("RESULT_FOR_PROV_ID", city.getCityid());
            data.putExtra("RESULT_FOR_PROV_NAME", city.getCityname());
        }
        if (city1 != null) {
            data.putExtra("RESULT_FOR_CITY_ID", city1.getCityid());
            data.putExtra("RESULT_FOR_CITY_NAME", city1.getCityname());
        }
        setResult(Activity.RESULT_OK, data);
        quitActivity();
    }

    /**
     * Also called from the error layout's tap, so a failed load can be retried. Each call
     * subscribes a new stream.
     */
    public final void loadCities() {


        LocationApi.requestCities()
                .getConfig()
                .responseOnMain(true)
                .asObservable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingState();
                    }
                }).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleCitiesResponse((Response4GetCitys) o);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                handleCitiesError((Throwable) o);
            }
        });

    }

    public final void requestPermission() {
        Services.call(LocationRequester.class)
                .requestLocationWithSettings(this, 4, this::onLocatePermissionResult, false, false);

    }

    /**
     * The privacy service is told a user-started location request is in progress. The flag is
     * cleared on the first SDK callback, on any exception here, and in onDestroy.
     */
    public final void startLocation() {
        try {
            Services.call(PrivacyService.class).setUserRequestingLocation(true);
            // Asks only for administrative-area precision with GPS off, which is enough to get a
            // city code.
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setInterval(3000)
                    .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
            request.setAllowGPS(false);
            locationManager = TencentLocationManager.getInstance(AppUtil.getGlobalApplication());
            // Callbacks are delivered on the main looper, so onLocationChanged can update views
            // directly.
            locationManager.requestLocationUpdates(request, this, Looper.getMainLooper());
        } catch (Exception e) {
            Services.call(PrivacyService.class).setUserRequestingLocation(false);
            AppUtil.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    showLocateFailed();
                }
            });
        }

    }

    /**
     * Works as a one-shot: updates are removed on the first callback, whatever its code, even
     * though the request asked for a 3000 ms interval.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
        Services.call(PrivacyService.class).setUserRequestingLocation(false);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (code == TencentLocation.ERROR_OK) {
            log("locate from LBS success.");
            cityCode = tencentLocation.getCityCode();
            // The fix is also handed to LocationManager2 before the city code is resolved into
            // names.
            LocationManager2.getInstance().handleLocation(tencentLocation);
            requestCityByCode();
        } else {
            showLocateFailed();
        }
    }

    public final void requestCityByCode() {

        // Errors show the failed state and are then swallowed into an empty stream.
        LocationApi
                .requestLocChannel(cityCode)
                .getConfig()
                .responseOnMain(true)
                .asObservable()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(new Action1() {
                    @Override
                    public void call(Object o) {
                        showLocateFailed();
                    }
                })
                .onErrorResumeNext(Observable.empty())
                .subscribe(new LocationResponseHandler(this));
    }

    /**
     * Status changes from the SDK are ignored.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Resets the header to a plain failure label and makes it tappable again. The next tap re-runs
     * the permission request through onLocateClick, unless a successful lookup has already
     * replaced that listener.
     */
    public final void showLocateFailed() {
        locateView.setCompoundDrawablePadding(0);
        locateView.setCompoundDrawables(null, null, null, null);
        locateView.setText(getResources().getString(ResourceIdBlockB.userLocationLocateFailed));
        locateView.setClickable(true);
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * A non-zero return code shows the error layout. With code 0 the list is shown even if the
     * city list is null; in that case the adapter keeps its previous data.
     */
    private void handleCitiesResponse(Response4GetCitys resp) {
        if (resp.getRet() == 0) {
            showListState();
            cityGroups = resp.getCities();
            if (cityGroups != null && adapter != null) {
                // The adapter was built with the original empty list, so the new list must be
                // passed in explicitly before the refresh.
                adapter.setCities(cityGroups);
                adapter.notifyDataSetChanged();
            }
        } else {
            showErrorState();
        }
    }

    private void handleCitiesError(Throwable throwable) {
        showErrorState();
    }


    /**
     * The three show methods each make one of the list, loading and error layouts visible and hide
     * the other two. This one also shows a load-failed toast.
     */
    public final void showErrorState() {
        ToastHelper2.getInstance().showTip(getString(ResourceIdTable.loadFailed));
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showListState() {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    public final void showLoadingState() {
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops any pending SDK updates and clears the privacy flag, in case the page closes before
     * the first location callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Services.call(PrivacyService.class).setUserRequestingLocation(false);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (cityRequest != null) {
            NetworkCommandHelper.markNoCache(cityRequest);
        }
        if (locateRequest != null) {
            NetworkCommandHelper.markNoCache(locateRequest);
        }
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * The back key closes the page through quitActivity without setting a result, then still
     * passes the event to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitActivity();
        }
        return super.onKeyUp(keyCode, event);
    }


    // Logging is a no-op in this build.
    public final void log(String message) {
    }

    /**
     * The collector is told about the touch both before and after normal dispatch. The second call
     * includes whether the event was consumed.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }


    /**
     * The slide-interceptor methods keep this activity's interceptors in SlideInterceptorRegistry.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }
}
