package com.tencent.falco.base.libapi.generalinfo;

import android.app.Application;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.login.LoginType;

/**
 * Read side of app, user and device info; the matching writes live in GeneralInfoSetter.
 */
public interface GeneralInfo extends Component2 {
    public int getPlatform();

    public String getProcessName();

    int getClientType();

    /**
     * Login state, which setLoginInfo replaces.
     */
    LoginState getLoginInfo();

    /**
     * @describe 获取登录类型
     */
    LoginType getLoginType();

    /**
     * @describe 是否为vip用户
     */
    boolean isVip();

    String getBusinessUid();

    /**
     * @describe 获取直播间相关的用户信息
     */
    String getNickName();

    /**
     * @describe 获取当前用户token
     */
    String getToken();

    /**
     * @describe 获取token2
     */
    byte[] getA2();

    /**
     * @describe 设置token2
     */
    void setToken2(String token);

    /**
     * @describe 获取当前用户所在业务场景
     */
    int getSceneType();

    /**
     * @describe 当前应用是否为第一次启动
     */
    boolean isFirstLaunch();

    /**
     * @describe 获取设备id
     */
    String getDeviceId();

    /**
     * @describe 获取APP渠道id
     */
    String getChannelId();

    /**
     * @describe 获取APPid
     */
    String getAppId();

    /**
     * @describe 获取guid
     */
    String getGuid();

    /**
     * @describe 获取OSVersion
     */
    String getOsVersion();

    /**
     * @describe 获取OAid
     */
    String getOaid();

    /**
     * @describe 获取宿主app的版本号
     */
    int getVersionCode();

    /**
     * 是否联网
     */
    boolean isNetworkAvailable();


    /**
     * app进入后台状态
     */
    @Deprecated
    boolean isBackground();

    /**
     * 获取语言id
     */
    String getLanguage();

    /**
     * 获取国家id
     */
    String getCountry();

    /**
     * 获取区域id
     */
    String getRegion();

    /**
     * Start time as a long; its unit is not fixed by this interface.
     */
    long getStartTime();

    /**
     * Numeric user id, separate from the string getBusinessUid.
     */
    long getUid();

    boolean isTestEnv();

    @Deprecated
    boolean isDebug();

    String getAccountType();

    String getUserSig();


    /**
     * The SDK version is both set and read here, so readers see the last value set.
     */
    void setSdkVersion(String sdkVersion);

    String getSdkVersion();

    void setLoginInfo(LoginState loginState);

    /**
     * Business id, written through GeneralInfoSetter.setBizId.
     */
    int getBizId();

    /**
     * Source and refer are mutable and can change between reads.
     */
    String getSource();

    void setSource(String source);

    String getRefer();

    void setRefer(String refer);

    void setTestEnv(boolean testEnv);

    void setFirstLaunch(boolean isFirst);

    boolean isLive();

    /**
     * WNS gateway addresses the host gives (release and test); empty keeps the service's own.
     */
    String getWnsUrl();

    String getTestWnsUrl();

    Application getApplication();
}
