/*
 * Keeps the most recent phone token in process memory and decides whether a login needs a fresh
 * carrier request. requestPhoneLogin wraps the listener in OnGetPhoneNumListenerProxy and rejects
 * disabled login, carrier type 0, or a blocked type 1 through onProviderWrong. Otherwise it starts
 * a carrier-URL request with GetCarrierResponse unless the stored login info has all three phone
 * fields and lastToken is non-empty; in that case it answers at once with lastToken. setToken can
 * keep the previous token in pendingToken until clearPendingToken is called.
 */
package com.tencent.news.oauth.phone.controller

import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utilshelper.DeviceIdHelper

object PhoneTokenHolder {
    /**
     * Starts empty, so the first requestPhoneLogin always goes to the carrier.
     */
    private var lastToken: String? = ""
    private var pendingToken: String? = ""

    /**
     * 获取最近一次获取到的手机号
     */
    fun getLastToken(): String? {
        return lastToken
    }

    /**
     * 重置上次手机号信息
     */
    fun setToken(token: String?, saveCurrentToken: Boolean = false) {
        if (saveCurrentToken) {
            // Example: lastToken "a", then setToken("b", true) gives pendingToken "a" and
            // lastToken "b"; without the flag pendingToken is left unchanged.
            pendingToken = lastToken
        }
        lastToken = token
    }

    fun getPendingToken(): String? {
        return pendingToken
    }

    fun clearPendingToken() {
        pendingToken = null
    }

    /**
     * 从运营商获取手机号信息，结果通过 callBack 回传
     */
    fun requestPhoneLogin(callBack: OnGetPhoneNumListener?, autoLoginAfterGetToken: Boolean = false) {
        val callBackProxy = OnGetPhoneNumListenerProxy(callBack)
        val type = DeviceIdHelper.getCarrierType()
        // Falls back to 1 when no remote value exists, which leaves type 1 allowed.
        val getPhoneWithFun = RemoteValueConfig.getRemoteInt("enable_get_phone_with_provider_mobile", 1)

        // Type 1 is blocked only when the remote switch is set to something other than 1.
        val moNotAllowed = type == 1 && getPhoneWithFun != 1
        if (!DeviceIdHelper.isPhoneLoginEnabled() || type == 0 || moNotAllowed) {
            LogUtils.logWarn("TNLoginWithPhone", "enable: ${DeviceIdHelper.isPhoneLoginEnabled()} type : $type")
            callBackProxy.onProviderWrong(type)
        } else {
            //获取本地login信息
            val userData = PhoneLoginHelper.getLoginInfo()
            if (userData == null) {
                // The carrier type goes out as a decimal string, e.g. 2 becomes "2".
                PhoneAccountController.getCarrierUrl(type.toString(), GetCarrierResponse(callBackProxy, autoLoginAfterGetToken))
            } else {
                if (userData.phone_id.isNullOrEmpty() || userData.phone_token.isNullOrEmpty() || userData.phone_refresh_token.isNullOrEmpty()) {
                    //条件不满足，则获取字段信息再使用
                    PhoneAccountController.getCarrierUrl(type.toString(), GetCarrierResponse(callBackProxy, autoLoginAfterGetToken))
                } else {
                    if (lastToken.isNullOrEmpty()) {
                        PhoneAccountController.getCarrierUrl(type.toString(), GetCarrierResponse(callBackProxy, autoLoginAfterGetToken))
                    } else {
                        // lastToken was checked for null or empty on the line above.
                        callBackProxy.onGetPhoneNum(lastToken!!)
                    }
                }
            }
        }
    }
}
