/*
 * Answers plugin queries about the logged-in user. init registers one instance with ServiceManager
 * as "userinfo_service" with fit code "0.1". Each query reads fresh from host singletons on every
 * call: UserInfoManager, QQUserInfoCache, LoginPreferences, SuidFetcher and MainAccountHelper.
 * Nothing is cached here. Field lookups take an integer type code, and any code a method does not
 * list returns an empty string.
 */
package com.tencent.news.replugin;

import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.account.IUserInfoService;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.utils.AppUtil;

import java.util.HashMap;

public class PluginUserInfoService implements IUserInfoService {

    /**
     * Registration happens only here, so a plugin asking for "userinfo_service" before this runs
     * will not find this instance.
     */
    public static void init() {
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.addFitCode("0.1");
        serviceProvider.setService(new PluginUserInfoService());
        serviceProvider.register("userinfo_service");
    }

    @Override
    public String invoke(String action, HashMap<String, String> param, IRuntimeService.IRuntimeResponse response) {
        return null;
    }

    @Override
    public boolean stringOnly() {
        return false;
    }

    @Override
    public String getMainUserInfo(int type) {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        // With no usable main account, every type code yields "", so callers cannot tell a
        // logged-out user from an unknown code.
        if (!userInfo.isMainAvailable()) {
            return "";
        }
        // Codes 0 to 3 return the user id, displayed name, displayed avatar URL and sex of the
        // main account.
        switch (type) {
            case 0:
                return userInfo.getUserId();
            case 1:
                return userInfo.getShowOutHeadName();
            case 2:
                return userInfo.getShowOutHeadUrl();
            case 3:
                return userInfo.getSex();
            case 10:
                // Access token is only available for a WeChat main account
                UserInfo info = UserInfoManager.getUserInfo();
                if (info != null && info.isMainAvailable()) {
                    // The token comes from WeixinSpHelper's OAuth data only when the stored main
                    // account equals "WX" ignoring case; for any other account type code 10
                    // returns "".
                    if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
                        return WeixinSpHelper.getOAuth().getAccess_token();
                    }
                }
                return "";
            default:
                return "";
        }
    }

    @Override
    public String getQQUserInfo(int type) {
        QQUserInfoImpl userInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        // Codes 0 to 2 mirror the main-account fields. Codes 11 to 19 select individual QQ
        // credentials by getter, for example 12 returns the access token and 17 the uin.
        switch (type) {
            case 0:
                return userInfo.getUserId();
            case 1:
                return userInfo.getShowOutHeadName();
            case 2:
                return userInfo.getShowOutHeadUrl();
            case 12:
                return userInfo.getQQAccess_Token();
            case 11:
                return userInfo.getQQOpenid();
            case 13:
                return userInfo.getQQPay_Token();
            case 18:
                return userInfo.getQQSid();
            case 15:
                return userInfo.getQQSkey();
            case 16:
                return userInfo.getQQLskey();
            case 17:
                return userInfo.getQQUin();
            case 14:
                return userInfo.getQQVkey();
            case 19:
                return userInfo.getQQAccount();
            default:
                return "";
        }
    }

    @Override
    public boolean isMainAvailable() {
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    @Override
    public int getMainAccountType() {
        return MainAccountHelper.getLoginType();
    }

    @Override
    public String getMainUin() {
        return UserInfoManager.getUin2();
    }

    @Override
    public String createCookieStr() {
        return UserInfoManager.createCookieStr();
    }

    @Override
    public String getSuid() {
        return SuidFetcher.getInstance().getSuid();
    }

    @Override
    public boolean isUseWtloginNow() {
        return LoginPreferences.isUseWtloginNow();
    }

    @Override
    public void createCookieStrForWebView() {
        // Returns nothing. Web cookies are synced through UserInfoManager using the global
        // application context, unlike createCookieStr, which returns a string.
        UserInfoManager.syncWebCookies(AppUtil.getGlobalApplication());
    }
}
