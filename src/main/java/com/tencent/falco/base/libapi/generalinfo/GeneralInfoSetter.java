/*
 * Write side of the general info component, where the host pushes the application, platform,
 * client type, account and user details, app and channel ids, locale, debug and logging flags, and
 * network state.
 */
package com.tencent.falco.base.libapi.generalinfo;

import android.app.Application;

import com.tencent.falco.base.libapi.Component2;

public interface GeneralInfoSetter extends Component2 {
    //-------------------------------------------------------------->setter方法
    void initWithApplication(Application application);

    public void setPlatform(int platform);

    public void setClientType(int clientType);

    /**
     * @describe 设置直播间相关登陆态
     */
    public void setAccount(String businessUid, String userToken);

    /**
     * Sets account, nick name and head URL in one call; setNickName also exists to set the nick
     * name alone.
     */
    public void setUserInfo(String account, String nickName, String headUrl);

    /**
     * A token setter separate from setAccount, which also carries a user token.
     */
    public void setToken(String token);

    /**
     * @describe 设置当前用户vip 状态
     */
    void setVip(boolean isVip);

    /**
     * @describe 设置是否是debug模式
     */
    void setDebugMode(boolean isDebugMode);

    void setNickName(String nickName);

    void setGuid(String guid);

    void setAppId(String appId);

    void setBizId(int bizId);

    void setChannelID(String channelID);

    void setSceneType(int sceneType);

    /**
     * Declared alongside setPlatform; both take an int and are separate methods.
     */
    void setPlatformType(int platformType);

    void setCountry(String country);

    /**
     * The language goes in as an int id, while GeneralInfo.getLanguage returns a String.
     */
    void setLanguageId(int lId);

    void setLoggable(boolean loggable);

    /**
     * setDebug, setDebugMode and setLoggable are three separate boolean setters.
     */
    void setDebug(boolean debug);

    void setNetworkAvailable(boolean netState);

    /**
     * Same name and signature as GeneralInfo.setFirstLaunch, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void setFirstLaunch(boolean isFirstLaunch);

    /**
     * Named differently from GeneralInfo.setRefer, so a class implementing both interfaces must
     * provide both methods.
     */
    void setReferrer(String referrer);
}
