/*
 * Handles the response to a phone-number login request. Network success and network error both
 * first pass the result to PhoneLoginManager.onLoginResult, then tell the listener, then report to
 * LoginReporter under "user/login". Only the success path then runs checkOtherAccountExpired. When
 * a remote switch is on and this is not a refresh, that check clears expired QQ and WeChat logins.
 * Cancellation only informs the listener.
 */
package com.tencent.news.oauth.phone.controller

import android.text.TextUtils
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.phone.LoginReporter
import com.tencent.news.oauth.phone.PhoneLoginManager
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.oauth.qq.QQUserInfoImpl
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 使用手机号登录
 */
class PhoneLoginCallback(
    var listener: CommonResultListener?,
    var isRefresh: Boolean,
    var isBind: Boolean,
    var loginSource: String
) : ResponseCallback<LoginPhoneResult> {

    /**
     * Network success still means failure unless the body's ret is "0".
     */
    override fun onSuccess(job: TNRequest<LoginPhoneResult>?, cr: CommandResult<LoginPhoneResult>?) {
        onLoginSuccess(cr?.data)
    }

    override fun onError(job: TNRequest<LoginPhoneResult>?, cr: CommandResult<LoginPhoneResult>?) {
        onLoginError(cr?.message, cr?.data, cr?.statusCode)
    }

    fun onLoginSuccess(data: LoginPhoneResult?) {
        LogUtils.logWarn("TNLoginWithPhone", " login success")
        // Saved before ret is checked, so a body with a non-zero ret also reaches
        // PhoneLoginManager.
        saveLoginResult(data, isRefresh, isBind, loginSource)
        // A missing body or ret becomes "-1", so isSuccess is false and the report carries code
        // -1.
        val ret = data?.ret ?: "-1"
        val isSuccess = TextUtils.equals(ret, "0")
        listener?.onResult(isSuccess, data)
        // Reports the body's ret as the code, while onLoginError reports the CommandResult
        // statusCode.
        reportLoginResult(isSuccess, ret.toInt())
        // Called here regardless of ret, so it also runs after a rejected login.
        checkOtherAccountExpired()
    }

    fun onLoginError(errMessage: String?, data: LoginPhoneResult?, statusCode: Int?) {
        LogUtils.logWarn("TNLoginWithPhone",
            " login error : $errMessage info : ${data?.info} ret : $statusCode, ${data?.ret}")
        // Saved even on error, with whatever body arrived, possibly null.
        saveLoginResult(data, isRefresh, isBind, loginSource)
        listener?.onResult(false, data)
        reportLoginResult(false, statusCode)
    }

    /**
     * Cancellation neither saves, reports nor checks other accounts.
     */
    override fun onCanceled(job: TNRequest<LoginPhoneResult>?, cr: CommandResult<LoginPhoneResult>?) {
        listener?.onResult(false, cr?.data)
    }

    /**
     * The remote switch defaults to 0, so nothing is cleared unless the config returns exactly 1.
     */
    fun checkOtherAccountExpired() {
        // 给自己包留条后路, 且在不刷新的情况下, 才会去检查账号是否过期
        if (RemoteValueConfig.getRemoteInt(
                "enable_check_other_account_expired",
                0) == 1 && !isRefresh) {
            // 检查是否登录了未过期的QQ账号
            QQUserInfoCache.getInstance().getQQUserInfo()?.let {
                // QQ已经过期
                if (!it.isAvailable) {
                    // Logs out, then stores a freshly constructed QQUserInfoImpl in place of the
                    // expired user.
                    QQUserInfoCache.getInstance().logout()
                    QQUserInfoCache.getInstance().saveUserInfo(QQUserInfoImpl())
                }
            }
            // 检查是否登录了未过期的微信账号
            WeixinSpHelper.getOAuth()?.let {
                // 微信已经过期
                if (!it.isAvailable) {
                    // Only an expired WeChat login is cleared; a valid one is kept.
                    WeixinSpHelper.clearLoginCache()
                }
            }
        }
    }

    /**
     * 把需要跟随手机号登陆更新的一些东西，全部handle掉
     */
    fun saveLoginResult(
        data: LoginPhoneResult?,
        isRefresh: Boolean,
        isBind: Boolean,
        loginSource: String
    ) {
        // Takes its arguments explicitly rather than reading the fields, though both callers pass
        // the fields.
        PhoneLoginManager.getInstance().onLoginResult(data, isRefresh, isBind, loginSource)
    }

    fun reportLoginResult(isSuccess: Boolean, code: Int?) {
        // Any Throwable is caught and only logged, so a reporting failure cannot break the login
        // flow that already notified the listener.
        try {
            // A null code is reported as -1.
            val statusCode = code ?: -1
            // If buildNetErrorProperties returns null, the request-type tag is skipped and null
            // properties are reported.
            val properties = LoginReporter.buildNetErrorProperties(statusCode)?.apply {
                put("phone_login_request_type", "login")
            }
            LoginReporter.reportLoginEvent(isSuccess, "user/login", properties)
        } catch (e: Throwable) {
            LogUtils.logInfo("TNLoginWithPhone", "report LoginWithPhoneNumResponse error")
        }
    }

}
