/*
 * Drives the server-side newsToken lifecycle. refreshNewsToken posts the stored newsToken and a
 * third-party login's tokens to user/refreshTokenV2, and RefreshTokenCallback applies the answer
 * to NewsTokenManager and the caller's RefreshCallback. reportRefreshStatus is the shared
 * reporting step that the callback runs for every errored or completed refresh. logout posts the
 * cookie string to user/auth/logout only when one account type is signed in, and it only logs the
 * response. Login type ids 1, 11 and 6 link the numeric loginType to the main account names WX, QQ
 * and PHONE.
 */
package com.tencent.news.oauth.newstoken

import com.tencent.news.constants.UrlConstants
import com.tencent.news.global.AppInfo2
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.phone.model.LoginWithPhoneNumModel
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlin.jvm.JvmStatic

/**
 * newsToken相关管理类
 */
object NewsTokenManager2 {

    /**
     * Outcome of a refresh as delivered by RefreshTokenCallback. Neither method is called on
     * cancel, on a network error or on an unrecognised ret code, so callers must not wait on it.
     */
    interface RefreshCallback {
        /**
         * 三方token有效时回调
         * @param loginInfo 接口返回的登录信息
         */
        fun onTokenValid(loginInfo: LoginInfo?)

        /**
         * newsToken或三方token失效时回调
         */
        fun onTokenInvalid()
    }

    /**
     * 刷新newsToken和三方账号的token
     *
     * @param refreshToken 三方登录的refresh_token
     * @param accessToken  三方登录的token
     * @param payToken 	   三方登录pay_token
     * @param refreshTokenExpired refreshToken是否过期
     * @param fromLogin 	是否是登录成功后的请求
     * @param callback     回调接口
     */
    fun refreshNewsToken(
        loginType: Int,
        refreshToken: String?,
        payToken: String?,
        accessToken: String?,
        refreshTokenExpired: String?,
        fromLogin: Boolean,
        callback: RefreshCallback?,
        fromBackup: Boolean = false,
    ) {
        // A backup refresh sends an empty news_token and never reads the stored one. The same
        // value is passed to the callback, which uses it for reporting.
        val localNewsToken = if (fromBackup) "" else NewsTokenManager.getNewsToken()

        // 非登录请求、本地没有newsToken且登录类型不是主账号时拒绝请求
        if (!fromLogin && localNewsToken.isNullOrEmpty() && loginType != getLoginTypeId(LoginPreferences.getMainAccount())) {
            // Example: the main account is QQ, which maps to 11. A WX refresh (loginType 1) with
            // no stored token and fromLogin false is dropped here, and no callback is called. A
            // backup refresh always has an empty token, so it gets past this check only from login
            // or for the main account's type.
            NewsTokenManager.log("拒绝请求user/refreshTokenV2")
            return
        }
        // Every body field is sent as a string. tlogin is the numeric type, refresh_token_expired
        // is normalised to true or false, and from is "login" only for calls made after a login.
        // The body is parsed with Gson into LoginWithPhoneNumModel, and the callback is asked to
        // run on the main thread.
        TNRequest.PostRequest<LoginWithPhoneNumModel>(UrlConstants.readHostUrl + "user/refreshTokenV2")
            .addBodyParam("third_app_id", getThirdAppId(loginType))
            .addBodyParam("tlogin", loginType.toString())
            .addBodyParam("refresh_token", refreshToken)
            .addBodyParam("access_token", accessToken)
            .addBodyParam("pay_token", payToken)
            .addBodyParam("news_token", localNewsToken)
            .addBodyParam("from", if (fromLogin) "login" else "")
            .addBodyParam("refresh_token_expired", formatRefreshTokenExpired(refreshTokenExpired))
            .response(
                RefreshTokenCallback(
                    fromBackup = fromBackup,
                    newsToken = localNewsToken,
                    callback = callback,
                    loginType = loginType,
                )
            )
            .jsonParser { parseLoginResponse(it) }
            .responseOnMain(true)
            .submit()
    }

    private fun parseLoginResponse(json: String?): LoginWithPhoneNumModel {
        return GsonProvider2.getGson()
            .fromJson(json, LoginWithPhoneNumModel::class.java)
    }

    /**
     * Maps the stored main-account name to the loginType id that refreshNewsToken compares
     * against. Any other name, null included, gives -1.
     */
    private fun getLoginTypeId(type: String?): Int {
        return when (type) {
            "WX" -> 1
            "QQ" -> 11
            "PHONE" -> 6
            else -> -1
        }
    }

    /**
     * Only a value that parses below zero means expired. "-1" gives "true" and "3600" gives
     * "false". Input that cannot be parsed falls back to the default 0 and gives "false".
     */
    private fun formatRefreshTokenExpired(refreshTokenExpired: String?): String {
        return if (StringUtil.parseLongSafe(refreshTokenExpired, 0) < 0) "true" else "false"
    }

    /**
     * Skipped unless a login exists and exactly one of QQ, WeChat or phone reports being logged
     * in. With two accounts signed in, no request is sent. The response callbacks only log and
     * change no state.
     */
    @JvmStatic
    fun logout() {
        //判断是否已登录
        if (!NewsTokenManager.isLoggedIn()) return

        //注销前判断登录账号数量，登录账号数量不为1时不调用
        if (getLoginCount() != 1) return

        NewsTokenManager.log("enter user/auth/logout")

        TNRequest.PostRequest<String>(UrlConstants.readHostUrl + "user/auth/logout")
            .addBodyParam("news_cookie", UserInfoManager.createCookieStr())
            .response(object : ResponseCallback<String?> {
                override fun onCanceled(
                    request: TNRequest<String?>?,
                    result: CommandResult<String?>?
                ) {
                    NewsTokenManager.log("user/auth/logout onCanceled")
                }

                override fun onError(
                    request: TNRequest<String?>?,
                    result: CommandResult<String?>?
                ) {
                    NewsTokenManager.log("user/auth/logout onError " + result?.data)
                }

                override fun onSuccess(
                    request: TNRequest<String?>?,
                    result: CommandResult<String?>?
                ) {
                    NewsTokenManager.log("user/auth/logout " + result?.data)
                }
            })
            .jsonParser { parseStringResponse(it) }
            .submit()
    }

    private fun parseStringResponse(json: String?): String {
        return GsonProvider2.getGson().fromJson(json, String::class.java)
    }

    private fun getLoginCount(): Int {
        var hasLoginCount = 0
        if (QQUserInfoCache.getInstance().isLoggedIn) {
            hasLoginCount++
        }
        if (WeixinSpHelper.getOAuth().hasLogin()) {
            hasLoginCount++
        }
        if (PhoneUserInfoImpl.isLogin()) {
            hasLoginCount++
        }
        NewsTokenManager.log("hasLoginCount $hasLoginCount")
        return hasLoginCount
    }

    /**
     * Looks up the default ReportDispatcher and sends a non-real-time event keyed
     * reportRefreshTokenV2Status. If the lookup returns null, nothing is reported. fromBackup is
     * written as "1" or "0".
     */
    fun reportRefreshStatus(retCode: String?, newsToken: String?, expiresIn: String?, netError: Boolean, fromBackup: Boolean) {
        //上报刷新结果
        if (!ReportDispatcher::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(ReportDispatcher::class.java, "_default_impl_", null)
            ?.reportWithProperties(
                context = AppInfo2.getApplication(),
                bizKey = "reportRefreshTokenV2Status",
                realTimeFlag = false,
                properties = PropertiesSafeWrapper().putNonNullString("retCode", retCode)
                    .putNonNullString("newsToken", newsToken)
                    .putNonNullString("expiresIn", expiresIn)
                    .putNonNullString("fromBackup", if (fromBackup) "1" else "0")
                    .putNonNullString("netError", netError.toString())
            )
    }

    /**
     * 三方app id
     */
    private fun getThirdAppId(loginType: Int): String {
        // Only WeChat (1) and QQ (11) have an app id. Phone login (6) and any other type send an
        // empty third_app_id.
        return when (loginType) {
            1/*微信登录*/ -> "your_wx_app_id"
            11/*QQ登录*/ -> "your_qq_app_id"
            else -> ""
        }
    }

}
