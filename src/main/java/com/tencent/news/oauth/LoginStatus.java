/*
 * Answers login-state questions by combining per-channel checks: WeChat through its stored OAuth
 * state, QQ through the cached QQ user info, and phone through the phone user singleton.
 * isLiveAuthAvailable chooses between UserInfoManager.isLoggedIn and isAnyLogin according to a
 * remote switch.
 */
package com.tencent.news.oauth;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;

public class LoginStatus {

    /**
     * 是否 QQ 或 微信 登录
     */
    public static boolean isQqOrWeixinLogin() {
        return isQqLogin() || isWeixinLogin();
    }


    /**
     * 是否 QQ、微信 或 手机号 登录
     */
    public static boolean isAnyLogin() {
        return isQqLogin() || isWeixinLogin() || isPhoneLogin();
    }

    /**
     * 是否可用(直播)
     * 在 enableLiveAuthMainAvailable 打开时，就是 UserInfoManager.isLoggedIn，
     * 在 enableLiveAuthMainAvailable 关闭时，就是 isAnyLogin
     */
    public static boolean isLiveAuthAvailable() {
        // The switch falls back to true when not configured, so the default path is
        // UserInfoManager.isLoggedIn.
        if (RDConfig.getSwitch("enableLiveAuthMainAvailable", true)) {
            return UserInfoManager.isLoggedIn();
        } else {
            return isAnyLogin();
        }
    }

    /**
     * 是否微信登录
     */
    public static boolean isWeixinLogin() {
        return WeixinSpHelper.getOAuth().hasLogin();
    }

    /**
     * 是否QQ登录
     */
    public static boolean isQqLogin() {
        QQUserInfoImpl qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        // A missing cached QQ user counts as not logged in rather than failing.
        return qqUserInfo == null ? false : qqUserInfo.hasLogin();
    }

    /**
     * 是否手机号登录
     */
    public static boolean isPhoneLogin() {
        return PhoneUserInfoImpl.INSTANCE.isLogin();
    }


}
