/*
 * Holds the app's general information (ids, versions, login state, device id and several flags)
 * behind the GeneralInfo getters and GeneralInfoSetter setters, keeping each value in a plain
 * field. Many setters and getters meet through fields with other names, so a setter can change
 * what a differently named getter returns; for example, setReferrer and setSdkVersion both write
 * versionName, which getSdkVersion reads. onCreate must run first, because makeDeviceId,
 * getDeviceId and setToken2 use context to reach the device-info preferences. Some getters replace
 * an empty or non-positive field with a fixed default and keep it in the field.
 */
package com.tencent.falco.base.appinfo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfoSetter;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.login.LoginType;
import com.tencent.falco.utils.DeviceUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.OaidUtils;
import com.tencent.falco.utils.PrefsWrapper;
import com.tencent.news.utils.sp.DefaultSpHelper;

public class AppGeneralInfoService implements GeneralInfo, GeneralInfoSetter {
    // context
    private Context context;
    private boolean initialized = false;
    // 当前的登录state
    private LoginState loginInfo;
    // 登录类型
    private volatile LoginType loginType = LoginType.GUEST;
    private int appType;
    private String appKey;
    private volatile String businessUid;
    private String appName;
    private String appId;
    private String appSecret;
    private String product;
    private String versionName;    //sdk version name
    private int versionCode;
    private int sdkCode;
    private int sdkVersionCode;
    private String channelId;
    private String source;
    private boolean loggedIn;
    private String deviceId;
    private int clientType;
    private String guid;
    private String customGuid;
    private boolean gdprAgreed;
    private String extraInfo;
    private Application application;
    private boolean debug;
    private boolean guestMode = false;
    private String serverUrl;
    private String wnsUrl;
    private String testWnsUrl;
    private String channelName;
    /**
     * Defaults to true; it is set by setTestEnv and read by isTestEnv.
     */
    private boolean reportEnabled = true;
    private boolean kickedOut = false;

    /**
     * The volatile login fields below are copied from LoginState by setLoginInfo; sessionKey and
     * loginKey are also overwritten by setRegion and setRefer.
     */
    private volatile long uid;

    private volatile String sessionKey;

    private volatile byte[] a2;

    private volatile long expireTime;

    private volatile String loginKey;

    @Override
    public void onCreate(Context context) {
        // Context must be stored before makeDeviceId runs, since that method reads it to open the
        // preferences.
        this.context = context;
        deviceId = makeDeviceId();
        initShareBugly(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public void initWithApplication(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void setUserInfo(String businessUid, String appId, String appKey) {
    }

    @Override
    public void setAccount(String product, String nickName) {
        // getNickName later returns appKey and getToken returns appSecret, so those getters
        // reflect this call.
        this.appKey = product;
        this.appSecret = nickName;
    }

    @Override
    public void setPlatform(int platform) {
        // sdkVersionCode is also written by setSceneType; getPlatform reads it.
        this.sdkVersionCode = platform;
    }

    @Override
    public void setSdkVersion(String sdkVersion) {
        this.versionName = sdkVersion;
    }

    @Override
    public void setPlatformType(int appType) {
        this.sdkCode = appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    @Override
    public void setLoginInfo(LoginState loginState) {
        // A null state is ignored, and the previous login values stay in place.
        if (loginState != null) {
            this.loginInfo = loginState;
            // Each field is copied out, so the getters keep these values even if the LoginState
            // object is changed later.
            this.uid = loginState.uid;
            this.businessUid = loginState.businessUid;
            this.expireTime = loginState.expireTime;
            this.loginType = loginState.loginType;
            this.sessionKey = loginState.sessionKey;
            this.a2 = loginState.a2;
            this.loginKey = loginState.loginKey;
        }
    }

    @Override
    public LoginState getLoginInfo() {
        return loginInfo;
    }

    @Override
    public void setGuid(String guid) {
    }

    @Override
    public void setClientType(int clientType) {
    }

    @Override
    public void setChannelID(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    public void setWnsUrl(String wnsUrl) {
        this.wnsUrl = wnsUrl;
    }

    @Override
    public String getWnsUrl() {
        return wnsUrl;
    }

    public void setTestWnsUrl(String testWnsUrl) {
        this.testWnsUrl = testWnsUrl;
    }

    @Override
    public String getTestWnsUrl() {
        return testWnsUrl;
    }

    @Override
    public boolean isTestEnv() {
        return reportEnabled;
    }

    @Override
    public String getSdkVersion() {
        // The default is written back into the field, so it sticks until setSdkVersion or
        // setReferrer stores a non-empty value.
        if (TextUtils.isEmpty(versionName)) {
            versionName = "3.2.0.981";
        }
        return versionName;
    }

    @Override
    public int getVersionCode() {
        // Zero or negative counts as unset; setBizId writes this field, so a positive bizId is
        // returned here.
        if (versionCode <= 0) {
            versionCode = 30200;
        }
        return versionCode;
    }

    @Override
    public void setToken2(final String deviceId) {
        Log.d("AppGeneralInfoService", "setDeviceId deviceId=" + deviceId);
        // The field updates at once, so getDeviceId returns the new id right away, while the
        // preferences write is posted through HandlerUtils and runs later.
        this.deviceId = deviceId;
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                PrefsWrapper.create(context.getApplicationContext(), "ilive_deviceinfo_sp_name")
                        .putString("device_id", deviceId);
            }
        });
    }

    private String makeDeviceId() {
        // The stored id takes priority; a new id from DeviceUtils is only made when none is
        // stored, so the id stays the same across instances once it has been saved.
        String spDeviceId = PrefsWrapper.create(context.getApplicationContext(), "ilive_deviceinfo_sp_name")
                .getString("device_id", null);
        if (TextUtils.isEmpty(spDeviceId)) {
            final String newDeviceId = DeviceUtils.getDeviceId(context);
            Log.d("AppGeneralInfoService", "makeDeviceId deviceId=" + newDeviceId);

            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    PrefsWrapper.create(context.getApplicationContext(), "ilive_deviceinfo_sp_name")
                            .putString("device_id", newDeviceId);
                }
            });

            // The new id is returned before the posted write finishes; a call to makeDeviceId in
            // that window reads nothing and generates again.
            return newDeviceId;
        } else {
            Log.d("AppGeneralInfoService", "makeDeviceId sp has id=" + spDeviceId);
            return spDeviceId;
        }
    }

    @Override
    public void setReferrer(String referrer) {
        this.versionName = referrer;
    }

    @Override
    public void setNetworkAvailable(boolean available) {
        // The flag lives in guestMode, which isNetworkAvailable returns.
        this.guestMode = available;
    }

    @Override
    public boolean isNetworkAvailable() {
        return guestMode;
    }

    @Override
    public void setLoggable(boolean loggable) {
        // isFirstLaunch returns this gdprAgreed value.
        this.gdprAgreed = loggable;
    }

    @Override
    public void setFirstLaunch(boolean first) {
        // isBackground returns this loggedIn value.
        this.loggedIn = first;
    }

    @Override
    public void setBizId(int bizId) {
        // getVersionCode returns it; getBizId instead reads sdkCode, which setPlatformType sets.
        this.versionCode = bizId;
    }

    @Override
    public void setDebugMode(boolean debugMode) {

    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void setCountry(String country) {
        // getLanguage returns extraInfo.
        this.extraInfo = country;
    }

    @Override
    public void setLanguageId(int languageId) {
        this.clientType = languageId;
    }

    @Override
    public void setNickName(String nickName) {

    }

    @Override
    public void setVip(boolean vip) {
        // isLive returns this initialized value.
        this.initialized = vip;
    }

    @Override
    public void setSceneType(int sceneType) {
        this.sdkVersionCode = sceneType;
    }

    @Override
    public void setToken(String token) {
        // getRefer returns appName.
        this.appName = token;
    }

    @Override
    public void setRefer(String refer) {
        // getUserSig returns loginKey, and a later setLoginInfo overwrites it.
        this.loginKey = refer;
    }

    public void setRegion(String region) {
        // getRegion returns sessionKey, and setLoginInfo overwrites it.
        this.sessionKey = region;
    }

    @Override
    public void setTestEnv(boolean testEnv) {
        this.reportEnabled = testEnv;
    }

    @Override
    public int getPlatform() {
        // Zero or negative counts as unset; the default is kept, so later calls skip this branch
        // until setPlatform or setSceneType stores another value.
        if (sdkVersionCode <= 0) {
            sdkVersionCode = 6_900_303;
        }
        return sdkVersionCode;
    }

    @Override
    public String getUserSig() {
        return loginKey;
    }

    @Override
    public String getDeviceId() {
        // If onCreate's id was empty, the lookup and generation are retried on each call until one
        // returns a non-empty id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = makeDeviceId();
        }
        return deviceId;
    }

    @Override
    public String getOaid() {
        return OaidUtils.getOaid(null);
    }

    @Override
    public int getSceneType() {
        return appType;
    }

    @Override
    public String getProcessName() {
        return channelName;
    }

    @Override
    public String getToken() {
        return appSecret;
    }

    @Override
    public int getClientType() {
        return clientType;
    }

    @Override
    public boolean isFirstLaunch() {
        return gdprAgreed;
    }

    @Override
    public String getNickName() {
        return appKey;
    }

    @Override
    public int getBizId() {
        return sdkCode;
    }

    @Override
    public String getRefer() {
        return appName;
    }

    @Override
    public String getBusinessUid() {
        return businessUid;
    }

    @Override
    public boolean isBackground() {
        return loggedIn;
    }

    @Override
    public boolean isVip() {
        return kickedOut;
    }

    @Override
    public LoginType getLoginType() {
        return loginType;
    }

    @Override
    public boolean isLive() {
        return initialized;
    }

    @Override
    public String getCountry() {
        // customGuid wins over guid; if both are empty, the fixed fallback string is returned.
        if (!TextUtils.isEmpty(customGuid)) {
            return customGuid;
        }
        if (!TextUtils.isEmpty(guid)) {
            return guid;
        }
        return "ccyy-yycc-ccyy-yycc-ccyy";
    }

    @Override
    public String getRegion() {
        return sessionKey;
    }

    @Override
    public String getLanguage() {
        return extraInfo;
    }

    @Override
    public String getAccountType() {
        return product;
    }

    @Override
    public byte[] getA2() {
        return a2;
    }

    @Override
    public long getStartTime() {
        return expireTime;
    }

    @Override
    public String getOsVersion() {
        // The appId fallback is saved into channelId. For example, with channelId null and appId
        // "a", this returns "a" and getChannelId also returns "a" from then on, even after
        // setAppId("b").
        if (TextUtils.isEmpty(channelId)) {
            channelId = appId;
        }
        return channelId;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public long getUid() {
        return uid;
    }

    /**
     * 初始化默认BuglySdkInfos
     */
    private void initShareBugly(final Context context) {
        // Gets the editor and stages the value now; only the commit, a synchronous disk write, is
        // deferred to the posted runnable.
        SharedPreferences appSharedPref = DefaultSpHelper.getSharedPreferences(context.getApplicationContext(), "BuglySdkInfos", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = appSharedPref.edit();
        edit.putString("9bbfb5eb37", "3.2.0.981");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                edit.commit();
                Log.d("AppGeneralInfoService", "initShareBugly end");
            }
        });
    }
}
