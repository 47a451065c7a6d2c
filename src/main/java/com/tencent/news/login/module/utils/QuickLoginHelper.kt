/*
 * Decides whether a returning user can be logged in silently, using the last-login record from
 * LastLoginManager and a stored backup credential. startQuickLogin branches on the last login
 * type. For a phone login it asks PhoneTokenHolder for a number and compares phone ids. For WeChat
 * and QQ it compares the backup openid with the bound id, refreshes the token through
 * NewsTokenManager2 and writes the new tokens back into the backup store. Each path ends by
 * calling onLoginSuccess or onLoginFailure on the caller's callback, always with type 11 passed as
 * 0. Every stage along the way is reported as an ev_token_verification or ev_mobile_obtain event.
 */
package com.tencent.news.login.module.utils

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.log.LogFacade
import com.tencent.news.login.LoginHandler
import com.tencent.news.oauth.backup.LastLoginManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.model.WeixinOAuth
import com.tencent.news.oauth.newstoken.NewsTokenManager2
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.controller.OnGetPhoneNumListener
import com.tencent.news.oauth.phone.controller.PhoneTokenHolder
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.qq.QQUserInfoImpl
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.renews.network.netstatus.NetStatusHelper

object QuickLoginHelper {

    /**
     * The result can arrive later, from a phone-number or token-refresh callback. The phone
     * listener and the fallback branch post their work through SchedulerDispatch.postUtil before
     * calling back. Example: type 11 with a matching QQ backup reports match "yes", refreshes the
     * token, and then calls onLoginSuccess(0) if the refreshed tokens are complete.
     */
    @JvmStatic
    fun startQuickLogin(lastKeyLoginType: Int, callback: LoginHandler.LoginResultCallback) {
        // The initiate event is sent before any validity check, so it is sent even when the record
        // turns out to be invalid.
        reportTokenVerificationInitiate(lastKeyLoginType)
        val lastKeyLoginInfo = LastLoginManager.getLastLoginInfo()

        // QQ 登录类型（11）回调时按 0 处理
        val loginType = if (lastKeyLoginType == 11) {
            0
        } else {
            lastKeyLoginType
        }

        // An invalid record fails at once, with no match or obtain events, and passes the mapped
        // type, so a QQ record reports 0.
        if (!LastLoginManager.isLoginInfoValid(lastKeyLoginInfo)) {
            callback.onLoginFailure(loginType)
            return
        }

        // 6: 手机号，1: 微信，11: QQ
        when (lastKeyLoginType) {
            6 -> {
                // The initiate event comes before the request; each listener callback below then
                // sends exactly one obtain-result event.
                reportMobileObtainInitiate()
                PhoneTokenHolder.requestPhoneLogin(object : OnGetPhoneNumListener {
                    override fun onProviderWrong(i: Int) {
                        // The failure callback and its reports run through
                        // SchedulerDispatch.postUtil rather than directly inside the listener.
                        SchedulerDispatch.postUtil {
                            log("enter onNormalLogin $loginType")
                            callback.onLoginFailure(loginType)
                            // error_reason comes from the current network state in getErrorReason;
                            // msg carries the provider code, for example "onProviderWrong3".
                            reportObtainResult(
                                success = false,
                                msg = "onProviderWrong$i"
                            )
                        }
                    }

                    override fun onGetError(s: String?) {
                        SchedulerDispatch.postUtil {
                            log("enter onNormalLogin $loginType")
                            callback.onLoginFailure(loginType)
                            reportObtainResult(
                                success = false,
                                msg = s
                            )
                        }
                    }

                    override fun onGetPhoneNum(s: String) {
                        SchedulerDispatch.postUtil {
                            log("enter onGetPhoneNum $s")
                            // The number s is only logged. Success depends on
                            // StringUtil.isEqualNonEmpty between the phone id in the last-login
                            // record and the one from PhoneLoginHelper.getLoginInfo(true).
                            val phoneNumId = LastLoginManager.getPhone()
                            val loginInfo = PhoneLoginHelper.getLoginInfo(true)
                            if (StringUtil.isEqualNonEmpty(
                                    phoneNumId,
                                    loginInfo?.phone_id
                                )
                            ) {
                                log("enter onContinueQuickLogin $loginType")
                                callback.onLoginSuccess(loginType)
                                reportObtainMatch(true)
                            } else {
                                log("enter onNormalLogin $loginType")
                                callback.onLoginFailure(loginType)
                                reportObtainMatch(false)
                            }
                            // The obtain result is "yes" whenever a number arrived, even when the
                            // ids differ; the match outcome was reported separately above.
                            reportObtainResult(true)
                        }
                    }
                })
            }
            1 -> {
                // A quick login needs a backup WeChat OAuth that reports hasLogin and whose openid
                // equals bind_ids.wx in the last-login record. Any null in the data chain makes
                // openId2 null.
                val weixinOAuth = WeixinSpHelper.loadBackupOAuth()
                if (weixinOAuth != null && weixinOAuth.hasLogin()) {
                    val openId = weixinOAuth.openid
                    val openId2 = lastKeyLoginInfo?.data?.bind_ids?.wx
                    if (StringUtil.isEqualNonEmpty(openId, openId2)) {
                        reportTokenVerificationMatch(lastKeyLoginType, true)
                        // The outcome is decided only after the refresh: success also requires
                        // updateBackupWxToken to accept and store the new tokens.
                        refreshWxToken(weixinOAuth, object : NewsTokenManager2.RefreshCallback {
                            override fun onTokenValid(loginInfo: LoginInfo?) {
                                log("enter onTokenRefresh Success - wx")
                                if (updateBackupWxToken(loginInfo)) {
                                    log("enter onTokenRefresh Success - onContinueQuickLogin")
                                    callback.onLoginSuccess(loginType)
                                    reportTokenVerificationObtain(lastKeyLoginType, true)
                                } else {
                                    log("enter onTokenRefresh Success - onNormalLogin")
                                    callback.onLoginFailure(loginType)
                                    reportTokenVerificationObtain(lastKeyLoginType, false)
                                }
                            }

                            override fun onTokenInvalid() {
                                log("enter onTokenExpired - wx")
                                // The server rejected the token, so the backup WeChat OAuth JSON
                                // is cleared before failing.
                                WeixinSpHelper.clearBackupOAuthJson()
                                callback.onLoginFailure(loginType)
                                reportTokenVerificationObtain(lastKeyLoginType, false)
                            }

                        })
                        // Returning here skips the fallthrough below, which sends match "no" and
                        // fails.
                        return
                    }
                }

                // Reached when the backup is missing, not logged in, or its openid differs from
                // the bound one.
                log("enter onNormalLogin loginType $loginType")
                reportTokenVerificationMatch(lastKeyLoginType, false)
                callback.onLoginFailure(loginType)
            }
            11 -> {
                // Same flow as WeChat, but it uses the QQ backup user info and bind_ids.qqopenid.
                val qqCache = QQUserInfoCache.getInstance()
                val qqOAuth = qqCache.getBackupUserInfo()
                if (qqOAuth != null && qqOAuth.hasLogin()) {
                    val openId = qqOAuth.openid
                    val openId2 = lastKeyLoginInfo?.data?.bind_ids?.qqopenid
                    if (StringUtil.isEqualNonEmpty(openId, openId2)) {
                        reportTokenVerificationMatch(lastKeyLoginType, true)
                        refreshQqToken(qqOAuth, object : NewsTokenManager2.RefreshCallback {
                            override fun onTokenValid(loginInfo: LoginInfo?) {
                                log("enter onTokenRefresh Success - qq")
                                if (updateBackupQqToken(loginInfo)) {
                                    log("enter onTokenRefresh Success - onContinueQuickLogin")
                                    callback.onLoginSuccess(loginType)
                                    reportTokenVerificationObtain(lastKeyLoginType, true)
                                } else {
                                    log("enter onTokenRefresh Success - onNormalLogin")
                                    callback.onLoginFailure(loginType)
                                    reportTokenVerificationObtain(lastKeyLoginType, false)
                                }
                            }

                            override fun onTokenInvalid() {
                                log("enter onTokenExpired - qq")
                                // A rejected QQ token deletes the backup user info before failing.
                                QQUserInfoCache.getInstance().deleteBackupUserInfo()
                                callback.onLoginFailure(loginType)
                                reportTokenVerificationObtain(lastKeyLoginType, false)
                            }
                        })
                        return
                    }
                }

                log("enter onNormalLogin loginType $loginType")
                reportTokenVerificationMatch(lastKeyLoginType, false)
                callback.onLoginFailure(loginType)
            }
            else -> {
                // Any other type, for example 0, fails through handleNormalLogin, and no event
                // beyond initiate is sent.
                SchedulerDispatch.postUtil {
                    handleNormalLogin(loginType, callback)
                }
            }
        }
    }

    /**
     * Passes type 1, the backup's refresh token, null in the slot that refreshQqToken fills with
     * pay_token, then the access token and expiry. The two true flags are passed through
     * unchanged.
     */
    private fun refreshWxToken(
        weixinOAuth: WeixinOAuth,
        callback: NewsTokenManager2.RefreshCallback
    ) {
        log("enter refreshWxToken")
        NewsTokenManager2.refreshNewsToken(
            1,
            weixinOAuth.refresh_token,
            null,
            weixinOAuth.access_token,
            weixinOAuth.expires_in_v2,
            true,
            callback,
            true
        )
    }

    /**
     * Returns false and leaves the backup untouched when loginInfo is null or any of the three
     * token fields is blank. Example: access_token "abc" with refresh_token "" returns false, and
     * the caller fails.
     */
    private fun updateBackupWxToken(loginInfo: LoginInfo?): Boolean {
        if (loginInfo == null) {
            return false
        }
        if (loginInfo.access_token.isNullOrBlank() || loginInfo.refresh_token.isNullOrBlank() || loginInfo.expires_in.isNullOrBlank()) {
            log("updateBackupWxTokenInfo false")
            return false
        }
        // Reloads the backup from WeixinSpHelper instead of reusing the object that was refreshed,
        // then overwrites its three token fields. expires_in is stored into expires_in_v2.
        var weixinOAuth = WeixinSpHelper.loadBackupOAuth()
        if (weixinOAuth != null) {
            weixinOAuth.access_token = loginInfo.access_token
            weixinOAuth.refresh_token = loginInfo.refresh_token
            weixinOAuth.expires_in_v2 = loginInfo.expires_in
        } else {
            // With no backup present, null is still passed to saveOAuthAsBackup and the method returns
            // true.
            weixinOAuth = null
        }
        WeixinSpHelper.saveOAuthAsBackup(weixinOAuth)
        log("updateBackupWxTokenInfo true")
        return true
    }

    /**
     * The QQ refresh uses type 11 and sends no refresh token; pay_token goes in its place.
     */
    private fun refreshQqToken(qqOAuth: QQUserInfoImpl, callback: NewsTokenManager2.RefreshCallback) {
        log("enter refreshQQToken")
        NewsTokenManager2.refreshNewsToken(
            11,
            null,
            qqOAuth.pay_token,
            qqOAuth.access_token,
            qqOAuth.expires_in_v2,
            true,
            callback,
            true
        )
    }

    /**
     * Maps open_access_token and open_pay_token from the refresh result onto the backup's
     * access_token and pay_token. All three fields must be non-blank, otherwise it returns false.
     */
    private fun updateBackupQqToken(loginInfo: LoginInfo?): Boolean {
        if (loginInfo == null) {
            return false
        }
        if (loginInfo.open_access_token.isNullOrBlank() || loginInfo.open_pay_token.isNullOrBlank() || loginInfo.expires_in.isNullOrBlank()) {
            log("updateBackupQQTokenInfo false")
            return false
        }
        val qqCache = QQUserInfoCache.getInstance()
        val backupUserInfo = qqCache.getBackupUserInfo()
        // The blank checks above mean these values are non-null when the !! assertions run.
        backupUserInfo.access_token = loginInfo.open_access_token!!
        backupUserInfo.pay_token = loginInfo.open_pay_token!!
        backupUserInfo.expires_in_v2 = loginInfo.expires_in!!
        qqCache.backupUserInfo(backupUserInfo)
        log("updateBackupQQTokenInfo true")
        return true
    }

    /**
     * Used only by the fallback branch of startQuickLogin; it always reports failure.
     */
    private fun handleNormalLogin(loginType: Int, callback: LoginHandler.LoginResultCallback) {
        log("enter onNormalLogin $loginType")
        callback.onLoginFailure(loginType)
    }

    /**
     * The three ev_token_verification helpers differ only in verification_process (initiate,
     * match, obtain). last_login_type holds the raw type, so QQ reports 11 here, not 0.
     */
    private fun reportTokenVerificationInitiate(lastKeyLoginType: Int) {
        val map =
            mapOf("verification_process" to "initiate", "last_login_type" to lastKeyLoginType)
        ElementReporter.reportEvent("ev_token_verification", null, map)
    }

    /**
     * progress_result is "yes" when b is true and "no" otherwise. This event follows the token
     * refresh.
     */
    private fun reportTokenVerificationObtain(lastKeyLoginType: Int, b: Boolean) {
        val map = mapOf(
            "verification_process" to "obtain",
            "progress_result" to if (b) "yes" else "no",
            "last_login_type" to lastKeyLoginType
        )
        ElementReporter.reportEvent("ev_token_verification", null, map)
    }

    /**
     * Sent once the openid comparison has been made, before any refresh starts.
     */
    private fun reportTokenVerificationMatch(lastKeyLoginType: Int, b: Boolean) {
        val map = mapOf(
            "verification_process" to "match",
            "progress_result" to (if (b) "yes" else "no"),
            "last_login_type" to lastKeyLoginType
        )
        ElementReporter.reportEvent("ev_token_verification", null, map)
    }

    /**
     * ev_mobile_obtain is reported at three stages: initiate here, then obtain in
     * reportObtainResult and match in reportObtainMatch.
     */
    private fun reportMobileObtainInitiate() {
        val map = mapOf("obtain_progress" to "initiate")
        ElementReporter.reportEvent("ev_mobile_obtain", null, map)
    }

    /**
     * Public, with msg defaulting to null, so extra_msg can be null. error_reason is "" on
     * success. Example: a failure while on mobile data gives error_reason "cellular".
     */
    fun reportObtainResult(success: Boolean, msg: String? = null) {
        val map = mapOf(
            "obtain_progress" to "obtain",
            "progress_result" to (if (success) "yes" else "no"),
            "error_reason" to getErrorReason(success),
            "extra_msg" to msg
        )
        ElementReporter.reportEvent("ev_mobile_obtain", null, map)
    }

    /**
     * An empty reason means success. A failure is labelled cellular if on mobile data; otherwise
     * it is labelled wifi when on wifi and other otherwise.
     */
    private fun getErrorReason(success: Boolean): String {
        if (success) return ""
        return if (NetStatusHelper.isMobile()) {
            "cellular"
        } else {
            if (NetStatusHelper.isRoaming()) {
                "wifi"
            } else {
                "other"
            }
        }
    }

    /**
     * The match report carries only the yes/no result, with no error reason or message.
     */
    private fun reportObtainMatch(success: Boolean) {
        val map = mapOf(
            "obtain_progress" to "match",
            "progress_result" to (if (success) "yes" else "no")
        )
        ElementReporter.reportEvent("ev_mobile_obtain", null, map)
    }

    /**
     * All messages are written at warn level under the tag QuickLoginHelper.
     */
    fun log(s: String) {
        LogFacade.warnMessage("QuickLoginHelper", s)
    }
}
