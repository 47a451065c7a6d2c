/*
 * Handles the reply to the carrier-URL request in phone-number login and drives the rest of the
 * flow. onSuccess checks the body, and handleCarrierData stores its GetCarrierUrlData in
 * carrierUrlData and passes the first entry's url to requestToken as the appId for
 * DeviceIdHelper.requestMobileNetwork. When that returns code "0", uploadToken Base64-encodes the
 * token and calls PhoneAccountController.loginByToken with the stored first entry's channel and
 * msgId. uploadToken therefore needs carrierUrlData to be set first, which handleCarrierData does
 * before calling requestToken. Most failure paths call the listener's onGetError and report
 * through LoginReporter.
 */
package com.tencent.news.oauth.phone.controller

import android.text.TextUtils
import com.tencent.news.oauth.phone.LoginReporter
import com.tencent.news.oauth.phone.model.CarrierData
import com.tencent.news.oauth.phone.model.GetCarrierUrlData
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.Properties

class GetCarrierResponse : ResponseCallback<CarrierData> {
    private var loginCallback: OnGetPhoneNumListener? = null
    /**
     * Null until handleCarrierData sees ret "0" with a data object; uploadToken reads its first
     * url entry and msgId.
     */
    private var carrierUrlData: GetCarrierUrlData? = null
    /**
     * Only forwarded to LoginWithPhoneCallback after the token login starts.
     */
    private var needsBind = false

    constructor(loginCallback: OnGetPhoneNumListener?, needsBind: Boolean) {
        this.loginCallback = loginCallback
        this.needsBind = needsBind
    }

    override fun onCanceled(tnRequest: TNRequest<CarrierData?>?, commandResult: CommandResult<CarrierData?>?) {
        LogUtils.logWarn("TNLoginWithPhone", "GetCarrierResponse cancel")
        loginCallback?.onGetError()
    }

    override fun onError(tnRequest: TNRequest<CarrierData?>?, commandResult: CommandResult<CarrierData?>?) {
        // On error the body may be absent, so the logged ret can be null.
        LogUtils.logWarn("TNLoginWithPhone", "GetCarrierResponse error" + commandResult?.data?.ret)
        loginCallback?.onGetError()
        // The report carries only the HTTP status code here; the server result properties are used
        // only when ret is not "0".
        LoginReporter.reportLoginEvent(false, "user/getCarrierURL", LoginReporter.buildNetErrorProperties(commandResult?.statusCode))
    }

    override fun onSuccess(tnRequest: TNRequest<CarrierData?>?, commandResult: CommandResult<CarrierData?>?) {
        if (commandResult != null) {
            // A null response body ends in onGetError. A null commandResult is ignored, so
            // the listener gets no callback at all.
            val carrierData = commandResult.data
            if (carrierData == null) {
                loginCallback?.onGetError()
                return
            }
            handleCarrierData(carrierData)
        }
    }

    private fun handleCarrierData(data: CarrierData) {
        LogUtils.logInfo("TNLoginWithPhone", "vercode response: " + data.ret + " : " + data.info)
        // ret is compared as a string, so a null ret or any other value goes to the else branch.
        if (data.ret == "0") {
            // Inside apply, urlList and msgId are members of data.data; the elvis run block below
            // runs only when data.data itself is null.
            data.data?.apply {
                carrierUrlData = data.data
                // An empty or null urlList ends in an error callback and a failure report.
                if (urlList.isNullOrEmpty()) {
                    loginCallback?.onGetError()
                    LoginReporter.reportLoginEvent(false, "user/getCarrierURL")
                    return
                }
                urlList?.takeIf { urlListData ->
                    urlListData.isNotEmpty()
                }?.let { urlListData ->
                    val curData = urlListData[0]
                    val curUrl = curData?.url
                    // Phone login being turned off on the device also fails here, even with a
                    // valid url.
                    if (curUrl.isNullOrEmpty() || !DeviceIdHelper.isPhoneLoginEnabled()) {
                        loginCallback?.onGetError()
                        LoginReporter.reportLoginEvent(false, "user/getCarrierURL")
                        return
                    }
                    requestToken(curUrl)
                    // Success is reported once the token request starts, before the carrier
                    // answers.
                    LoginReporter.reportLoginEvent(true, "user/getCarrierURL")
                }
            } ?: run {
                loginCallback?.onGetError()
                LoginReporter.reportLoginEvent(false, "user/getCarrierURL", Properties().also {
                    it["code"] = "1010"
                    it["msg"] = "data.data is null"
                })
            }
        } else {
            loginCallback?.onGetError()
            LoginReporter.reportLoginEvent(false, "user/getCarrierURL", LoginReporter.buildResultProperties(data))
        }
    }

    private fun uploadToken(tokenStr: String?) {
        if (tokenStr.isNullOrEmpty()) {
            loginCallback?.onGetError()
            return
        }

        //base64加密
        val token = tokenStr.toByteArray()
        val tokenBase64Str = Base64Helper.encodeBase64(token)

        if (tokenBase64Str.isNullOrEmpty() || carrierUrlData?.urlList?.get(0) == null) {
            loginCallback?.onGetError()
            return
        }

        // The double-bang reads rely on the null check just above.
        val channel = carrierUrlData!!.urlList!![0].channel.orEmpty()
        val msgId = carrierUrlData!!.msgId.orEmpty()

        PhoneAccountController.loginByToken(6, channel, tokenBase64Str, msgId, LoginWithPhoneCallback(loginCallback, false, needsBind));
    }

    fun requestToken(appId: String) {
        DeviceIdHelper.requestMobileNetwork(appId) { token: String?, code: String? ->
            val success = if (TextUtils.equals("0", code)) {
                uploadToken(token)
                true
            } else {
                getLoginCallback()?.onGetError()
                false
            }
            // Reports only whether the carrier returned code "0", not whether uploadToken went on
            // to reach the login call.
            LoginReporter.reportLoginEvent(success, "getTokenFromProvider")
        }
    }

    /**
     * Lets the carrier callback lambda reach the listener.
     */
    fun getLoginCallback(): OnGetPhoneNumListener? {
        return loginCallback
    }
}
