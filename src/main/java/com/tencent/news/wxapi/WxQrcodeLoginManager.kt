/*
 * Runs WeChat QR-code login from another device. requestSignInfo posts to the sign endpoint, and
 * jsonParser routes the reply through parseSignInfo. If the reply passes isValid, doAuth passes
 * its nonce, timestamp and signature to the SDK's QR auth, with a WxAuthListener that forwards
 * later events. A network error, a cancelled request or an invalid sign reply all end in
 * onLoginFailed. Each step is logged through log and sent as a tracking event through
 * reportSignInfo.
 */
package com.tencent.news.wxapi

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory
import com.tencent.news.constants.UrlConstants
import com.tencent.news.extension.isTrue
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.io.Serializable
import kotlin.jvm.JvmStatic

object WxQrcodeLoginManager {
    @JvmStatic
    fun requestSignInfo(callback: LoginCallback) {
        // The body carries source=2, and the typed reply reaches the ResponseCallback below after
        // parseSignInfo has turned it into a WxQrLoginSignInfo.
        TNRequest.PostRequest<WxQrLoginSignInfo?>(UrlConstants.readHostUrl + "user/get_wx_login_qrcode_sign")
            .addBodyParam("source", "2")
            .response(object : ResponseCallback<WxQrLoginSignInfo?> {
                override fun onSuccess(
                    request: TNRequest<WxQrLoginSignInfo?>?,
                    c: CommandResult<WxQrLoginSignInfo?>?,
                ) {
                    log("getWxQrLoginSign onSuccess " + c?.data)
                    val signInObject = c?.data

                    if (signInObject?.isValid().isTrue()) {
                        doAuth(signInObject!!, callback)
                        reportSignInfo("onGetSignSuccess")
                    } else {
                        log("getWxQrLoginSign onGetQrCodeError")
                        callback.onLoginFailed()
                        reportSignInfo("onGetSignError")
                    }
                    // This runs after either branch, so a reply that arrives but fails isValid
                    // produces both onGetSignError and onNetSuccess events.
                    reportSignInfo("onNetSuccess")
                }

                override fun onError(
                    request: TNRequest<WxQrLoginSignInfo?>?,
                    c: CommandResult<WxQrLoginSignInfo?>?,
                ) {
                    log("getWxQrLoginSign onError " + c?.data)
                    callback.onLoginFailed()
                    reportSignInfo("onNetError")
                }

                override fun onCanceled(
                    request: TNRequest<WxQrLoginSignInfo?>?,
                    c: CommandResult<WxQrLoginSignInfo?>?,
                ) {
                    log("getWxQrLoginSign onCanceled")
                    callback.onLoginFailed()
                    reportSignInfo("onNetCanceled")
                }
            })
            .jsonParser { responseString: String? ->
                this.parseSignInfo(responseString)
            }
            .responseOnMain(true)
            .submit()
    }

    @JvmStatic
    fun parseSignInfo(responseString: String?): WxQrLoginSignInfo {
        // The whole envelope (code, msg, data) is read with the shared Gson instance, and validity
        // is checked later by isValid.
        val data = GsonProvider2.getGson().fromJson<WxQrLoginSignInfo>(
            responseString, WxQrLoginSignInfo::class.java

        )
        return data
    }

    fun doAuth(signData: WxQrLoginSignInfo, callback: LoginCallback) {
        log("getWxQrLoginSign doAuth")
        // Detaching first drops any earlier session on the factory's instance, so an older
        // WxAuthListener stops receiving events once a new QR code is requested.
        DiffDevOAuthFactory.getDiffDevOAuth().detach()
        val diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth()
        // These reads are null-safe, but doAuth is reached from requestSignInfo only after isValid
        // has confirmed that all three values are non-blank.
        val nonceStr = signData.data?.noncestr
        val timeStamp = signData.data?.timestamp
        val signature = signData.data?.signature
        // The three scopes are passed as one comma-joined string, and results come back through a
        // fresh WxAuthListener that wraps the same callback.
        diffDevOAuth.auth(
            "YOUR_WECHAT_APP_ID",
            "snsapi_userinfo,snsapi_friend,snsapi_message",
            nonceStr,
            timeStamp,
            signature,
            WxAuthListener(callback)
        )
    }

    fun log(s: String) {
        LogUtils.logInfo("WxQrLoginManager", s)
    }

    /**
     * 回调
     */
    interface LoginCallback {
        fun onQrcodeScanned()
        fun onAuthCode(code: String)
        fun onAuthError(code: Int)
        fun onLoginFailed()
        fun onQrcodeImage(qrcodeImage: ByteArray)
    }
    /**
     * This mirrors the sign endpoint's JSON envelope, and it is Serializable with a fixed
     * serialVersionUID.
     */
    data class WxQrLoginSignInfo(
        val code: String?,
        val msg: String?,
        val data: Data?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1045358873701593781L
        }

        /**
         * code 为 "0" 且 noncestr、signature、timestamp 均非空白时有效
         */
        fun isValid(): Boolean {
            // A missing data object makes all three null-safe reads null, so the result is false
            // rather than an exception.
            return "0" == code && !data?.noncestr.isNullOrBlank() && !data?.signature.isNullOrBlank() && !data?.timestamp.isNullOrBlank()
        }


    }
    data class Data(
        val noncestr: String?,
        val timestamp: String?,
        val signature: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1045358870001593781L
        }
    }

    /**
     * Each call sends one custom event, reportGetWxQrcodeSignInfo, with state and code properties.
     * WxAuthListener's failure path passes the numeric error code as text.
     */
    fun reportSignInfo(state: String, code: String = "") {
        var globalApplication=AppUtil.getGlobalApplication()
        val wrapper= PropertiesSafeWrapper()
        wrapper.putNonNullString("state",state)
        wrapper.putNonNullString("code",code)
        BeaconReporter.trackCustomEventProps(globalApplication,"reportGetWxQrcodeSignInfo",false,wrapper)


    }
}
