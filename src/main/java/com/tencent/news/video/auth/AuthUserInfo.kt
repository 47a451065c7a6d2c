/*
 * Supplies the pay SDK with the current user's identity, taking QQ or WeChat data according to the
 * app's login state. Every account-dependent getter recomputes getLoginType on each call, so
 * answers follow login changes, but two calls can disagree if the login changes between them.
 * Reporting a user type also needs the auth switch and long-video agreement, while the identity
 * getters check only the login type.
 */
package com.tencent.news.video.auth

import androidx.annotation.VisibleForTesting
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.oauth.weixin.WxUserInfoImpl
import com.tencent.news.utils.LongVideoSettings
import com.tencent.news.video.auth.login.TencentVideoAuth
import com.tencent.paysdk.api.IUserInfoProvider
import com.tencent.paysdk.api.UserInfoSource

@VisibleForTesting
open class AuthUserInfo : IUserInfoProvider, UserInfoSource {

    override fun getUserInfo(): UserInfoSource {
        return this
    }

    /**
     * Triggers a login refresh attempt before checking. A user counts as QQ or WX only when
     * VideoAuthChecker enables auth and the long-video terms are agreed; otherwise the result is
     * UNDEFINE.
     */
    override fun type(): IUserInfoProvider.UserType {
        TencentVideoAuth.tryLoginWhenExpire()
        if (isLoggedIn() && LongVideoSettings.isAgreedTvLongVideo()) {
            return when (getLoginType()) {
                0    -> IUserInfoProvider.UserType.QQ
                1    -> IUserInfoProvider.UserType.WX
                else -> IUserInfoProvider.UserType.UNDEFINE
            }
        }
        return IUserInfoProvider.UserType.UNDEFINE
    }

    /**
     * 返回绑定类型：0 为 QQ，1 为微信，-1 为无
     */
    @VisibleForTesting
    fun getLoginType(): Int {
        // QQ is checked first, so when both login types are available the result is 0. A valid
        // cookie with only WeChat available gives 1, and an invalid cookie gives -1 whatever is
        // available.
        if (UserInfoManager.isQqOrWxCookieValid()) {
            if (UserInfoManager.isLoginTypeAvailable(0)) {
                return 0
            }
            if (UserInfoManager.isLoginTypeAvailable(1)) {
                return 1
            }
        }
        return -1
    }

    @VisibleForTesting
    fun isLoggedIn(): Boolean {
        return VideoAuthChecker.isAuthEnabled()
    }

    /**
     * Maps the login type to the matching cached profile, and -1 yields an empty name;
     * getHeadImgUrl follows the same pattern.
     */
    override fun getNickName() = when (getLoginType()) {
        0    -> QQUserInfoCache.getInstance().qqUserInfo.showOutHeadName
        1    -> WxUserInfoImpl.getsInstance().showOutHeadName
        else -> ""
    }

    override fun getHeadImgUrl() = when (getLoginType()) {
        0    -> QQUserInfoCache.getInstance().qqUserInfo.showOutHeadUrl
        1    -> WxUserInfoImpl.getsInstance().showOutHeadUrl
        else -> ""
    }

    override fun getVUserId(): String {
        // A missing prefs value becomes an empty string, so this getter and getVUserSession return
        // empty rather than null.
        return VideoAuthPrefs.getVuid() ?: ""
    }

    override fun getVUserSession(): String {
        return VideoAuthPrefs.getSession() ?: ""
    }

    override fun getAppId(): String {
        return when (getLoginType()) {
            0    -> "YOUR_QQ_APP_ID"
            1    -> "YOUR_WX_APP_ID"
            else -> ""
        }
    }

    override fun getOpenId(): String {
        return when (getLoginType()) {
            0    -> QQUserInfoCache.getInstance().qqUserInfo.openid
            1    -> WeixinSpHelper.getOAuth().openid
            else -> ""
        }
    }

    override fun getAccessToken(): String {
        return when (getLoginType()) {
            0    -> QQUserInfoCache.getInstance().qqUserInfo.access_token
            1    -> WeixinSpHelper.getOAuth().access_token
            else -> ""
        }
    }

    override fun getRefreshToken(): String {
        return WeixinSpHelper.getOAuth().getRefresh_token()
    }

    /**
     * QQ credentials are returned only for login type 0; any other type yields an empty string.
     */
    override fun getQQUin(): String {
        return if (getLoginType() == 0) {
            QQUserInfoCache.getInstance().qqUserInfo.getQQUin()
        } else ""
    }

    override fun getQQSkey(): String {
        return if (getLoginType() == 0) {
            QQUserInfoCache.getInstance().qqUserInfo.getQQSkey()
        } else ""
    }

    override fun toString(): String {
        return "type: ${type()}\n" +
                "nickName: ${getNickName()}\n" +
                "headImgUrl: ${getHeadImgUrl()}\n" +
                "vUserId: ${getVUserId()}\n" +
                "vUserSession: ${getVUserSession()}\n" +
                "appId: ${getAppId()}\n" +
                "openId: ${getOpenId()}\n" +
                "refreshToken: ${getRefreshToken()}\n" +
                "access_token: ${getAccessToken()}"
    }

}
