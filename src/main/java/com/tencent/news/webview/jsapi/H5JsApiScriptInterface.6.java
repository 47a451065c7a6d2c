package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.WebCommandBuilder;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.model.location.City;
import com.tencent.news.location.shareprefrence.LocationCityPrefs;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.oauth.LoginRequest2;
import com.tencent.news.oauth.phone.bind.BindAccountHelper;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.SubChannelStore;
import com.tencent.news.shareprefrence.GameDownloadStore;
import com.tencent.news.shareprefrence.DataStore;
import com.tencent.news.settings.MenuIds;
import com.tencent.news.system.applifecycle.AppLifecycleManager;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.tad.business.utils.AdExtraParamsProvider;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.news.webview.jsapi.helper.AdJsApiHelper;
import com.tencent.news.webview.jsapi.helper.CalendarJsApiHelper;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver, WebContentLoadAware {
    private int getAwardTime;
    public WeakReference<Activity> activityRef;
    private IJsApiAdapter mJsApiImpl;
    @Nullable
    public WebViewBridge mWebViewBridge;
    public boolean isBottomExposure;
    private ContextInfoHolder mContextInfoHolder;
    @NonNull
    private HelperFactory mHelperFactory;
    @NonNull
    private Helper mHelper;

    @JavascriptInterface
    public void downloadAppFromBrowser(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, url);
            return;
        }
        downloadAppFromBrowser(url, false);
    }

    @JavascriptInterface
    public void downloadApp_gdt(final String download_api, final String app_copy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 254);
        if (redirector != null) {
            redirector.redirect((short) 254, this, download_api, app_copy);
            return;
        }
        if (!this.mHelper.checkHost()) {
            return;
        }
        LandingPageBridge controller = getAdWebDownloadController();
        if (controller != null) {
            controller.callJsWithResult(download_api, app_copy, WebViewExKt.getHostUrl(this.mWebViewBridge.getWebView()));
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void editVideo(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 336);
        if (redirector != null) {
            redirector.redirect((short) 336, this, params);
            return;
        }
        this.mHelperFactory.getHelper(VideoJsApiHelper.class).editVideo(params);
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void enableLocalPush(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this, params);
            return;
        }
        PushRouterApi routerApi = Services.get(PushRouterApi.class);
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }

        if (routerApi != null && routerApi.handleSchemeJump(activity, params)) {
            ToastHelper2.getInstance().showIfEnabled(activity.getResources().getString(MenuIds.MENU_10));
        }

        // 开关修改推送状态
        PushSwitchHelper.applyPushSetting(null, true);

        JsCallback callback = new JsCallback.Builder(params).build();
        callBack(callback);
    }

    @JavascriptInterface
    public void enableShowBigImg(int enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, this, enable);
            return;
        }
        this.mJsApiImpl.enableShowBigImg(enable);
    }

    @JavascriptInterface
    public void exposureBottomTop(boolean isBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 243);
        if (redirector != null) {
            redirector.redirect((short) 243, this, isBottom);
            return;
        }
        this.isBottomExposure = isBottom;
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 4);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 4, this);
        }
        return this.activityRef.get();
    }

    @JavascriptInterface
    @SyncMethod
    public String getAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 264);
        if (redirector != null) {
            return (String) redirector.redirect((short) 264, this);
        }
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return "{}";
        }
        Map map = Services.getMayNull(AdExtraParamsProvider.class,
                provider -> provider.getUdeviceExtraParams(activity));
        return map != null ? new Gson().toJson(map) : "{}";
    }

    @JavascriptInterface
    @SyncMethod
    @Recommend(since = "6.6.90")
    public void getAdRecommendationSwitch(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 347);
        if (redirector != null) {
            redirector.redirect((short) 347, this, params);
            return;
        }
        JsCallback callback = new JsCallback.Builder(params).response("device", Boolean.valueOf(this.mHelperFactory.getHelper(AdJsApiHelper.class).getAdRecommendationSwitchDevice())).build();
        callBack(callback);
    }

    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void getAdSdkVersion(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 306);
        if (redirector != null) {
            redirector.redirect((short) 306, this, params);
            return;
        }
        JsCallback callback = new JsCallback.Builder(params).response("version", "240814").build();
        callBack(callback);
    }

    @Deprecated
    @JavascriptInterface
    public void getAllInstalledApp(String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 273);
        if (redirector != null) {
            redirector.redirect((short) 273, this, callbackName);
            return;
        }
        callJsToJson(callbackName, getAllInstalledApp());
    }

    @JavascriptInterface
    @Recommend
    public void getAppInfo(String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, callbackName);
            return;
        }
        callJsToJson(callbackName, getAppInfo());
    }

    @JavascriptInterface
    @SyncMethod
    public String getAppVersionName(String installApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 144);
        if (redirector != null) {
            return (String) redirector.redirect((short) 144, this, installApp);
        }
        PackageInfo mLoadInfo;
        String str = "";
        if (installApp == null || "".equals(installApp)) {
            return str;
        }
        try {
            mLoadInfo = com.tencent.qmethod.pandoraex.monitor.h.ʻ(AppUtil.getAppContext().getPackageManager(), installApp, 0);
            if (mLoadInfo != null) {
                str = mLoadInfo.versionName;
            }
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            SLog.logException(e);
            return "";
        }
    }

    @JavascriptInterface
    @SyncMethod
    public String getAppversion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 141);
        if (redirector != null) {
            return (String) redirector.redirect((short) 141, this);
        }
        return DeviceInfo2.getSdkVersion() + "_android_" + AppEnv.getStartupChannel();
    }

    @JavascriptInterface
    @Recommend(since = "7.1.07")
    public void getAutoDownloadGameEvent(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 359);
        if (redirector != null) {
            redirector.redirect((short) 359, this, params);
            return;
        }
        getAdJsApi().getAutoDownloadGameEvent(params);
    }

    @JavascriptInterface
    public void getAwardInfo(final JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 238);
        if (redirector != null) {
            redirector.redirect((short) 238, this, params);
            return;
        }
        if (!this.mHelper.checkHost()) {
            JsCallback callback = new JsCallback.Builder(params).errCode(-1004).errStr("对不起，您当前域名不合法").build();
            callBack(callback);
        } else if (this.getAwardTime > 50) {
            JsCallback callback2 = new JsCallback.Builder(params).errCode(-1003).errStr("对不起，您添加的次数过多").build();
            callBack(callback2);
        } else {
            this.getAwardTime++;
            try {
                JSONArray jsonArray = params.getJSONArray("awardList");
                String awardIds = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    if (i > 0) {
                        awardIds = awardIds + ",";
                    }
                    awardIds = awardIds + data.getString("awardId");
                }
                NetworkCommandHelper.executeCommand(WebCommandBuilder.getWxCardMore(awardIds), new HttpRecvListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, params);
                        }
                    }

                    @Override
                    public void onHttpRecvOK(CacheHttpRequest obj, Object obj2) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, obj, obj2);
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(params).errCode(0).errStr("成功").response((String) obj2).build();
                        H5JsApiScriptInterface.this.callBack(callback);
                    }

                    @Override
                    public void onHttpRecvError(CacheHttpRequest obj, HttpCode httpCode, String str) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, obj, httpCode, str);
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(params).errCode(-1999).errStr(str).build();
                        H5JsApiScriptInterface.this.callBack(callback);
                    }

                    @Override
                    public void onHttpRecvCancelled(CacheHttpRequest obj) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 4);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 4, this, obj);
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(params).errCode(-1999).errStr("已取消").build();
                        H5JsApiScriptInterface.this.callBack(callback);
                    }
                });
            } catch (Exception e) {
                LogFacade.errorWithThrowable("getAwardInfo", "jsapi Exception: " + params, e);
                JsCallback callback3 = new JsCallback.Builder(params).errCode(-1999).errStr("数据异常").build();
                callBack(callback3);
            }
        }
    }

    public LoginRequest2 getBindBuilder(final int bindType, final LoginSubscriber loginSubscriber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 53);
        if (redirector != null) {
            return (LoginRequest2) redirector.redirect((short) 53, this, bindType, loginSubscriber);
        }
        return new LoginRequest2(new AbsLoginSubscriber() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15865, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1,
                            new Object[]{this, H5JsApiScriptInterface.this, Integer.valueOf(bindType), loginSubscriber});
                }
            }

            @Override
            public void onLoginSuccess(String str) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15865, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, str);
                    return;
                }
                BindAccountHelper.INSTANCE.doBind(bindType, str, bool -> {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(15865, (short) 3);
                    if (redirector2 != null) {
                        return (Unit) redirector2.redirect((short) 3, loginSubscriber, str, bool);
                    }
                    if (bool.booleanValue()) {
                        loginSubscriber.onLoginSuccess(str);
                    } else {
                        loginSubscriber.onLoginFailure(str);
                    }
                    return null;
                });
            }
        }).setFlags(268435456);
    }

    @JavascriptInterface
    public void getCKey(String url, String timestamp, String callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 241);
        if (redirector != null) {
            redirector.redirect((short) 241, this, url, timestamp, callback);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            String deviceId = DeviceInfo2.getDeviceId(activity);
            String key = com.ckey41.b.ʻ(url, Long.valueOf(timestamp), deviceId);
            String content = "var jsonObj = {key:'', ver:'', platform:'', sdtfrom:''};" + "jsonObj.key = '" + key + "';" + "jsonObj.ver='4.1';" + "jsonObj.platform = '20301';" + "jsonObj.sdtfrom='v5150';";
            if (callback != null) {
                this.mWebViewBridge.loadUrl("javascript:" + content + callback + "(" + "JSON.stringify(jsonObj)" + ");");
            }
        }
    }

    @JavascriptInterface
    @Recommend(since = "7.1.10")
    public void getCalendarEvent(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 355);
        if (redirector != null) {
            redirector.redirect((short) 355, this, params);
            return;
        }
        final Activity activity = this.activityRef.get();
        if (activity != null) {
            this.mHelperFactory.getHelper(CalendarJsApiHelper.class).getCalendarEvent(activity, params);
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getConfigInfo(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 280);
        if (redirector != null) {
            redirector.redirect((short) 280, this, params);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            ScreenUtils.getStatusBarHeight(activity);
            AdaptStrategy.DensityUtils.getSystemDensity();
            JsCallback callback = new JsCallback.Builder(params).response(ConfigInfoBuilder.create()).build();
            callBack(callback);
        }
    }

    public ContextInfoHolder getContextInfoHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 10);
        if (redirector != null) {
            return (ContextInfoHolder) redirector.redirect((short) 10, this);
        }
        return this.mContextInfoHolder;
    }

    @JavascriptInterface
    @Recommend(since = "5.1.0")
    public void getCurrentLocationInfo(final JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, params);
            return;
        }
        final City city = LocationCityPrefs.getCity();
        if (city != null) {
            JsCallback callback = wrapCurrentLocationInfoCallback(city, 0, "", params);
            callBack(callback);
            return;
        }

        LocationManager2.getInstance().observeCity(AppLifecycleManager.getInstance())
                .subscribe(new Action1() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15864, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, params);
                        }
                    }

                    @Override
                    public void call(Object result) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15864, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, result);
                            return;
                        }
                        onCityResult((City) result);
                    }

                    public void onCityResult(City city) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15864, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, city);
                            return;
                        }
                        if (city != null) {
                            JsCallback callback = H5JsApiScriptInterface.this.wrapCurrentLocationInfoCallback(city, 0, "", params);
                            H5JsApiScriptInterface.this.callBack(callback);
                            return;
                        }
                        JsCallback callback2 = H5JsApiScriptInterface.this.wrapCurrentLocationInfoCallback(null, -1999, "Get current location info failed.", params);
                        H5JsApiScriptInterface.this.callBack(callback2);
                    }
                }, new Action1() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15875, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, params);
                        }
                    }

                    @Override
                    public void call(Object error) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15875, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, error);
                            return;
                        }
                        onCityError((Throwable) error);
                    }

                    public void onCityError(Throwable throwable) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15875, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, throwable);
                            return;
                        }
                        LogFacade.error("ScriptInterface", "#getCurrentLocationInfo failed, msg:" + throwable.getMessage());
                        JsCallback callback = H5JsApiScriptInterface.this.wrapCurrentLocationInfoCallback(null, -1999, "Get current location info failed. error:" + throwable.getMessage(), params);
                        H5JsApiScriptInterface.this.callBack(callback);
                    }
                });
    }

    @JavascriptInterface
    public void getCurrentSubChannelCityInfo(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 244);
        if (redirector != null) {
            redirector.redirect((short) 244, this, params);
            return;
        }
        SubChannelInfo info;
        try {
            info = SubChannelStore.getChosenSubChannel(params.getString("channelID"));
            if (info != null) {
                JsCallback jsCallback = new JsCallback.Builder(params).errCode(0).errStr("").build();
                jsCallback.put("currentCityInfo", info);
                callBack(jsCallback);
            } else {
                JsCallback jsCallback2 = new JsCallback.Builder(params).errCode(-1999).errStr("GetCurrentSubChannelCityInfo failed.").build();
                callBack(jsCallback2);
            }
        } catch (JSONException e) {
            SLog.logException(e);
        }
    }

    @JavascriptInterface
    @SyncMethod
    public String getData(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 131);
        if (redirector != null) {
            return (String) redirector.redirect((short) 131, this, name);
        }
        if (name != null) {
            return DataStore.getData(name);
        }
        return null;
    }

    @JavascriptInterface
    @Recommend(since = "7.1.10")
    public void getEventIdFromGameId(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 354);
        if (redirector != null) {
            redirector.redirect((short) 354, this, params);
            return;
        }
        final Activity activity = this.activityRef.get();
        if (activity != null) {
            this.mHelperFactory.getHelper(CalendarJsApiHelper.class).getEventIdFromGameId(activity, params);
        }
    }

    @JavascriptInterface
    @SyncMethod
    public String getGameDownloadInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 242);
        if (redirector != null) {
            return (String) redirector.redirect((short) 242, this);
        }
        return GameDownloadStore.getAllGameDownloadJson();
    }
}
