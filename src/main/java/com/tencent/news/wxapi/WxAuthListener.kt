/*
 * Turns the WeChat SDK's QR-code login events into LoginCallback calls, logging each event and
 * sending a tracking report after the callback runs. A usable auth code goes to onAuthCode, while
 * any other result goes to onAuthError.
 */
package com.tencent.news.wxapi

import com.tencent.mm.opensdk.diffdev.OAuthErrCode
import com.tencent.mm.opensdk.diffdev.OAuthListener

class WxAuthListener(val callback: WxQrcodeLoginManager.LoginCallback) : OAuthListener {
    override fun onAuthFinish(code: OAuthErrCode, authCode: String?) {
        WxQrcodeLoginManager.log("onAuth ,errorCode " + code.code)
        // Success needs both the OK result code and a non-blank auth code, so an OK code with a
        // null or blank authCode still goes down the failure path, reporting the OK code's value.
        if (code.code == OAuthErrCode.WechatAuth_Err_OK.code && !authCode.isNullOrBlank()) {
            WxQrcodeLoginManager.log("onGetAuthCode " + code.code)
            // The `!!` cannot throw here because the condition above already rejected a null
            // authCode.
            callback.onAuthCode(authCode!!)
            WxQrcodeLoginManager.reportSignInfo("onGetAuthCodeSuccess")
        } else {
            WxQrcodeLoginManager.log("onGetAuthCodeFail " + code.code)
            callback.onAuthError(code.code)
            WxQrcodeLoginManager.reportSignInfo("onGetAuthCodeFail",code.code.toString())
        }
    }

    override fun onAuthGotQrcode(uuid: String, qrcodeBytes:ByteArray) {
        WxQrcodeLoginManager.log("onAuthGotQrcode " + uuid)
        // Only the image bytes reach the callback; the uuid is just logged.
        callback.onQrcodeImage(qrcodeBytes)
        WxQrcodeLoginManager.reportSignInfo("onAuthGotQrcode")

    }

    override fun onQrcodeScanned() {
        WxQrcodeLoginManager.log("onQrcodeScanned ")
        callback.onQrcodeScanned()
        WxQrcodeLoginManager.reportSignInfo("onQrcodeScanned")

    }
}
