/*
 * Holds the phone-login account for the login framework. It reads phone id, token and refresh
 * token from LoginCache and renders them three ways: as a cookie string, as a URL query fragment,
 * or as separate cookies on a QNCookieManager. Every read and write of LoginCache goes through
 * synchronized methods on this single object, so calls from different threads run one at a time.
 * mapLoginType chooses the logintype cookie value from which other accounts are live.
 */
package com.tencent.news.oauth.phone

import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.common.BaseUserInfoHolder
import com.tencent.news.oauth.isAppendExpiredInfoIntoCookieEnabled
import com.tencent.news.oauth.model.UserInfo
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.webview.api.QNCookieManager

object PhoneLoginHelper : BaseUserInfoHolder() {

    override fun getUserInfo(): UserInfo = PhoneUserInfoImpl

    override fun getCookieStr(): String {
        // Returns an empty string when no login info is cached for the non-main user. Each pair
        // ends with a semicolon, so the result can be joined to other cookie pairs.
        getLoginInfo()?.run { return "phone_id=$phone_id;phone_token=$phone_token;phone_refresh_token=$phone_refresh_token;" }
        return ""
    }

    override fun getUrlParamStr(): String {
        // Each pair starts with '&', so the result is meant to follow an existing query string. It
        // is empty when nothing is cached.
        getLoginInfo()?.run { return "&phone_id=$phone_id&phone_token=$phone_token&phone_refresh_token=$phone_refresh_token" }
        return ""
    }

    override fun setCookie(qnCookieManager: QNCookieManager?, url: String?) {
        if (qnCookieManager == null || url.isNullOrEmpty()) {
            return
        }
        // Nothing is written when the manager or URL is missing or no login info is cached, so no
        // partial set of phone cookies is left.
        val loginInfo = getLoginInfo() ?: return
        // The logintype cookie is not always the raw default type: a default of 6 may be reported
        // as 11 or 1 (see mapLoginType).
        val type = mapLoginType(UserInfoManager.getDefaultLoginType())
        qnCookieManager.run {
            setCookie(url, "logintype=$type;")
            setCookie(url, "phone_id=${loginInfo.phone_id};")
            setCookie(url, "phone_token=${loginInfo.phone_token};")
            setCookie(url, "phone_refresh_token=${loginInfo.phone_refresh_token};")
        }
    }

    //清除登陆状态
    @Synchronized
    fun clearLoginState() {
        // The order is: clear the cached account, log out login type 6 through MainAccountHelper,
        // then store a null account result.
        LoginCache.clearAccountInfo()
        MainAccountHelper.logoutByType(6)
        LoginCache.saveAccountInfo(null)
    }

    @Synchronized
    fun getCurrentLoginPhoneResult(): LoginPhoneResult? = getLoginPhoneResult(false)

    @Synchronized
    fun getLoginPhoneResult(isMainUser: Boolean): LoginPhoneResult? = LoginCache.getAccountInfo(isMainUser)

    @Synchronized
    fun getLoginInfo(isMainUser: Boolean = false): LoginInfo? = LoginCache.getLoginInfo(isMainUser)

    @Synchronized
    fun saveLoginResult(result: LoginPhoneResult?, isMainUser: Boolean = true) = LoginCache.saveAccountInfo(result, isMainUser)

    @Synchronized
    fun saveLoginInfo(result: LoginInfo?, isMainUser: Boolean = true) = LoginCache.saveLoginInfo(result, isMainUser)

    /**
     * Only type 6 is remapped. Example: with type 6, if the QQ info is null and the Weixin OAuth
     * is available, the QQ branch is skipped, the Weixin check does not return early, and the
     * result is 1.
     */
    fun mapLoginType(loginType: Int): Int {
        if (loginType != 6) {
            return loginType
        }

        val qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo()
        // A QQ account counts if it is available, or if it is only logged in while the
        // expired-info cookie switch is on. In that case 11 wins over any Weixin state.
        if (qqUserInfo != null && (qqUserInfo.isAvailable() || (isAppendExpiredInfoIntoCookieEnabled() && qqUserInfo.hasLogin()))) {
            return 11
        }

        // Returns the type unchanged only when the Weixin OAuth is neither available nor, with the
        // switch on, logged in.
        if (!WeixinSpHelper.getOAuth().isAvailable() && (!isAppendExpiredInfoIntoCookieEnabled() || !WeixinSpHelper.getOAuth().hasLogin())) {
            return loginType
        }
        return 1
    }

    override fun checkUserState(state: Int): Boolean {
        // Only these listed state codes match; any other value, including 0, returns false.
        return state == 44 || state == 12 || state == 13 || state == 74 || state == 2 || state == 45 || state == 24 ||
                state == 70 || state == 47 || state == 87 || state == 63 || state == 97 || state == 6 || state == 98 ||
                state == 103
    }
}
