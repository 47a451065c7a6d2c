/*
 * Keeps the phone login result and the login info that account binding relies on, both in memory
 * and as Base64-encoded JSON in the sp_bind_login_compat preferences. Once subscribeLoginEvents is
 * called, login events arrive at onLoginEvent, which starts a bind login for a QQ/WX main account,
 * copies the current phone result for a PHONE main account, or clears both stored values.
 * BindLoginCallback feeds network results back through savePhoneResult and sendBindLogin. The
 * getters read memory first and fall back to preferences.
 */
package com.tencent.news.oauth.phone.bind

import android.content.Context
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.phone.LoginReporter
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.algorithm.Base64Helper

object BindLoginCompat {

    /**
     * In-memory copy of bind_info; while it is null, getPhoneResult rereads preferences.
     */
    private var phoneResult: LoginPhoneResult? = null

    private var loginInfo: LoginInfo? = null

    fun onLoginEvent(loginEvent: LoginEvent) {
        // Events whose extras set isReAuth to true are ignored entirely.
        if (null != loginEvent.extras && loginEvent.extras!!.getBoolean("isReAuth", false)) {
            return
        }
        when (loginEvent.eventType) {
            0 -> {
                startBindLogin(loginEvent.account)
            }
            4 -> {
                clearBindCacheOnLogout(loginEvent.account)
            }
        }
    }

    private fun clearBindCacheOnLogout(account: String) {
        // Nothing is cleared while the main user info is still available.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            return
        }
        when (account) {
            "QQ", "WX", "PHONE" -> {
                savePhoneResult(null)
                saveLoginInfo(null)
            }
        }
    }

    private fun startBindLogin(account: String) {
        // Only the account that is currently the main account starts binding; events for other
        // accounts are ignored.
        if (account != LoginPreferences.getMainAccount()) {
            return
        }
        when (account) {
            "QQ", "WX" -> {
                // The outcome arrives asynchronously in BindLoginCallback.
                PhoneAccountController.login(BindLoginCallback(), false)
            }
            "PHONE" -> {
                savePhoneResult(PhoneLoginHelper.getCurrentLoginPhoneResult())
            }
        }
    }

    fun subscribeLoginEvents() {
        // Login events are handled only after this subscription is made.
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { e -> onLoginEvent(e) }
    }

    fun sendBindLogin(errCode: String?, success: Boolean) {
        // A non-null errCode is parsed with toInt, so it is expected to be numeric text; the
        // request type is added only when properties come back non-null.
        val properties = LoginReporter.buildNetErrorProperties(errCode?.toInt())?.apply {
            put("phone_login_request_type", "bind")
        }
        LoginReporter.reportLoginEvent(success, "user/login", properties)
    }

    fun savePhoneResult(result: LoginPhoneResult?) {
        try {
            // Memory is updated before encoding, so it keeps the new value even if persisting
            // throws and the exception is swallowed.
            phoneResult = result
            val resultStr = if (null == result) "" else
                Base64Helper.encodeBase64(GsonUtils.toJson8(result).toByteArray())
            AppUtil.getSharedPreferences("sp_bind_login_compat", Context.MODE_PRIVATE)
                .edit().putString("bind_info", resultStr).apply()
        } catch (e: Exception) {
        }
    }

    fun getPhoneResult(): LoginPhoneResult? {
        if (phoneResult == null) {
            try {
                val spInfo = AppUtil.getSharedPreferences("sp_bind_login_compat", Context.MODE_PRIVATE)
                val infoStr = spInfo.getString("bind_info", "")
                // A decode or parse exception is swallowed and null is returned, so the next call
                // reads preferences again.
                val jsonStr = String(Base64Helper.decodeBase64(infoStr!!))
                phoneResult = GsonUtils.fromJson3(jsonStr, LoginPhoneResult::class.java)
            } catch (e: Exception) {
            }
        }
        return phoneResult
    }

    fun saveLoginInfo(info: LoginInfo?) {
        loginInfo = info
        var loginStr = ""
        if (null != info) {
            try {
                // If encoding fails, loginStr stays empty and the write below still overwrites
                // token_info.
                loginStr = Base64Helper.encodeBase64(GsonUtils.toJson8(info).toByteArray())
            } catch (e: Exception) {
            }
        }
        AppUtil.getSharedPreferences("sp_bind_login_compat", Context.MODE_PRIVATE)
            .edit().putString("token_info", loginStr).apply()
    }

    /**
     * Uses the same lazy pattern as getPhoneResult, reading token_info from the same preferences
     * file.
     */
    fun getLoginInfo(): LoginInfo? {
        if (loginInfo != null) {
            return loginInfo
        }
        try {
            val spInfo = AppUtil.getSharedPreferences("sp_bind_login_compat", Context.MODE_PRIVATE)
            val infoStr = spInfo.getString("token_info", "")
            val jsonStr = String(Base64Helper.decodeBase64(infoStr!!))
            loginInfo = GsonUtils.fromJson3(jsonStr, LoginInfo::class.java)
        } catch (e: Exception) {
        }
        return loginInfo
    }
}
