/*
 * Handles the server's answer to a phone login-token request, or to a token refresh when
 * onlyRefreshToken is set. Network success hands the model to handleModel. For ret "0" with login
 * info, handleModel stores the data through PhoneLoginHelper, gives a non-empty number to
 * PhoneTokenHolder and then calls onGetPhoneNum. Any other case calls onGetError. Results and
 * network errors are reported through LoginReporter under the endpoint name that onlyRefreshToken
 * selects, and cancellation only notifies the listener.
 */
package com.tencent.news.oauth.phone.controller

import com.tencent.news.oauth.phone.LoginReporter
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.phone.model.LoginWithPhoneNumModel
import com.tencent.news.utils.LogUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 获取手机号
 */
class LoginWithPhoneCallback(
    var listener: OnGetPhoneNumListener?,
    // 是否刷新token
    var onlyRefreshToken: Boolean = false,
    // 是否要保存wap手机号
    var persistPhone: Boolean = false
) : ResponseCallback<LoginWithPhoneNumModel> {

    /**
     * A null CommandResult skips handleModel, so the listener is not notified; a present result
     * with null data is treated as a failure there.
     */
    override fun onSuccess(job: TNRequest<LoginWithPhoneNumModel>?, cr: CommandResult<LoginWithPhoneNumModel>?) {
        cr?.apply { handleModel(data) }
    }

    override fun onError(job: TNRequest<LoginWithPhoneNumModel>?, cr: CommandResult<LoginWithPhoneNumModel>?) {
        // During a token refresh, ret "9001" marks the stored phone login as expired, the same
        // check as in handleModel's failure branch.
        if (onlyRefreshToken && cr?.data?.ret == "9001") {
            PhoneUserInfoImpl.setIsExpiredError(true)
        }
        listener?.onGetError()
        LoginReporter.reportLoginEvent(false,
            if (onlyRefreshToken) "user/refreshToken" else "user/getLoginToken",
            LoginReporter.buildNetErrorProperties(cr?.statusCode))
        LogUtils.logWarn("TNLoginWithPhone", " GetPhoneWithTokenResponse step 3 error : ${cr?.data?.info}")
    }

    /**
     * Cancellation only notifies the listener; nothing is reported.
     */
    override fun onCanceled(job: TNRequest<LoginWithPhoneNumModel>?, cr: CommandResult<LoginWithPhoneNumModel>?) {
        listener?.onGetError()
    }

    fun handleModel(data: LoginWithPhoneNumModel?) {
        LogUtils.logWarn("TNLoginWithPhone", "GetPhoneWithTokenResponse data: $data  onlyRefreshToken:${onlyRefreshToken}")
        // Success needs both ret "0" and a non-null login_info; either one missing leads to
        // onGetError and a failed report.
        if (data?.ret == "0") {
            data.login_info?.apply {
                // In refresh mode only the two tokens are merged into the login info already
                // saved; if none is saved, nothing is written and the expired flag stays as it
                // was, yet the listener still gets onGetPhoneNum.
                if (onlyRefreshToken) {
                    PhoneLoginHelper.getLoginInfo()?.let { info ->
                        val phone_token = phone_token
                        // A null or empty token from the server keeps the stored value, e.g.
                        // phone_token "" leaves info.phone_token unchanged.
                        if (phone_token
                            .isNullOrEmpty()
                        ) {
                            LogUtils.logWarn("TNLoginWithPhone", "refresh token return wrong data: phone_token=$phone_token")
                        } else {
                            info.phone_token = phone_token
                        }
                        val phone_refresh_token = phone_refresh_token
                        if (phone_refresh_token
                            .isNullOrEmpty()
                        ) {
                            LogUtils.logWarn("TNLoginWithPhone", "refresh token return wrong data: phone_refresh_token=$phone_refresh_token")
                        } else {
                            info.phone_refresh_token = phone_refresh_token
                        }
                        // Saved, and the expired flag cleared, even if both tokens were rejected
                        // above.
                        PhoneLoginHelper.saveLoginInfo(info)
                        PhoneUserInfoImpl.setIsExpiredError(false)
                    }
                } else {
                    // A full login replaces the stored info; the second argument is the inverse of
                    // persistPhone.
                    PhoneLoginHelper.saveLoginInfo(this, !persistPhone)
                }
                // Only a non-empty number goes to PhoneTokenHolder, together with persistPhone.
                phone_num?.takeIf { it.isNotEmpty() }?.let {
                    PhoneTokenHolder.setToken(it, persistPhone)
                }
                // A null number still counts as success and is passed on as an empty string.
                listener?.onGetPhoneNum(phone_num ?: "")
                LoginReporter.reportLoginEvent(true, if (onlyRefreshToken) "user/refreshToken" else "user/getLoginToken")
            } ?: let {
                listener?.onGetError()
                LoginReporter.reportLoginEvent(false, if (onlyRefreshToken) "user/refreshToken" else "user/getLoginToken")
            }
        } else {
            // Covers null data as well as any ret other than "0"; only refresh requests with ret
            // "9001" set the expired flag.
            if (onlyRefreshToken && data?.ret == "9001") {
                PhoneUserInfoImpl.setIsExpiredError(true)
            }
            listener?.onGetError()
            LoginReporter.reportLoginEvent(false, if (onlyRefreshToken) "user/refreshToken" else "user/getLoginToken")
        }
    }
}
