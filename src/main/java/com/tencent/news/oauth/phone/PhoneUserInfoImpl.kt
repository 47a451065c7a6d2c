/*
 * Supplies UserInfo for the phone-number account as a singleton. Login and expiry checks and
 * profile fields read LoginCache's account info on each call, with absent data giving false or an
 * empty string, while expiry changes are written through PhoneLoginHelper and broadcast on RxBus.
 * The auth token map comes from PhoneLoginHelper.getLoginInfo rather than LoginCache.
 */
package com.tencent.news.oauth.phone

import android.text.TextUtils
import com.tencent.news.oauth.MainAccountHelper
import com.tencent.news.oauth.model.UserInfo
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.oauth.rx.event.FlagMessageEvent
import com.tencent.news.oauth.rx.event.MainLoginExpiredEvent
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.LogUtils

/**
 * 手机号登录账号的用户信息
 */
object PhoneUserInfoImpl : UserInfo() {

    override fun isAvailable(): Boolean {
        return isLogin() && !this.isExpiredError
    }

    override fun isMainAvailable(): Boolean {
        // A non-empty news token makes NewsTokenManager the sole authority, so the phone expired
        // flag is ignored in that case.
        if (!TextUtils.isEmpty(NewsTokenManager.getNewsToken())) {
            return NewsTokenManager.isLoggedIn()
        }

        val isAvailable = isMainLogin() && !this.isExpiredError
        return isAvailable
    }

    override fun isMainLogin(): Boolean {
        // Requires both the stored main account marker to equal "PHONE" and valid cached account
        // info.
        return LoginPreferences.getMainAccount() == "PHONE" && isLogin()
    }

    fun isLogin(): Boolean = LoginCache.getAccountInfo()?.isValid ?: false

    val isExpiredError: Boolean
        get() = LoginCache.getAccountInfo()?.isPhoneExpiredError() ?: false

    /**
     * 同步修改过期状态
     *
     * @param isExpiredError true 表示过期
     */
    @Synchronized
    fun setIsExpiredError(isExpiredError: Boolean) {
        // Synchronized on this object, so concurrent calls update, save and broadcast one at a
        // time.
        val info = PhoneLoginHelper.getCurrentLoginPhoneResult()
        info?.setPhoneExpiredError(isExpiredError)
        PhoneLoginHelper.saveLoginResult(info)

        // The main-login event goes out before the FlagMessageEvent, which is posted for both true
        // and false.
        sendQQMainLoginExpiredEvent(isExpiredError)
        // 发个通知出去
        RxBus.getInstance()
            .post(FlagMessageEvent(isExpiredError, "PHONE"))
    }

    /**
     * 主账号为手机号登录且已过期时，发送主登录过期事件
     *
     * @param isExpiredError
     */
    private fun sendQQMainLoginExpiredEvent(isExpiredError: Boolean) {
        // Posts only when MainAccountHelper reports login type 6 and the flag is being set;
        // clearing it never posts.
        if (MainAccountHelper.getLoginType() == 6 && isExpiredError) {
            RxBus.getInstance()
                .post(MainLoginExpiredEvent())
            LogUtils.logWarn("PhoneUserInfoImpl", "send phone MainLoginExpiredEvent")
        }
    }

    override fun getEncodeUinOrOpenid(): String {
        var openId = ""
        // suid serves as both the encoded id and the cache key; empty when no user info is cached.
        LoginCache.getAccountInfo()?.getUserinfo()?.suid?.let { openId = it }
        return openId
    }

    override fun getUserCacheKey(): String {
        var openId = ""
        LoginCache.getAccountInfo()?.getUserinfo()?.suid?.let { openId = it }
        return openId
    }


    override fun getSex(): String {
        var openId = ""
        LoginCache.getAccountInfo()?.getUserinfo()?.sex?.let { openId = it }
        return openId
    }

    override fun getShowOutHeadName(): String {
        var openId = ""
        LoginCache.getAccountInfo()?.getUserinfo()?.nick?.let { openId = it }
        return openId
    }

    override fun getShowOutHeadUrl(): String {
        var openId = ""
        LoginCache.getAccountInfo()?.getUserinfo()?.head_url?.let { openId = it }
        return openId
    }

    override fun getAuthToken(): HashMap<String, String> {
        // Empty map when no phone login result exists; a null id or token becomes an empty string.
        val map: HashMap<String, String> = HashMap()
        val phoneLoginResult = PhoneLoginHelper.getLoginInfo()
        if (phoneLoginResult != null) {
            map["phone_id"] = phoneLoginResult.getPhone_id() ?: ""
            map["phone_token"] = phoneLoginResult.getPhone_token() ?: ""
        }
        return map
    }

    fun getPhoneInfoLog(): String {
        return "[encodeUinOrOpenid : ${getEncodeUinOrOpenid()}]"
    }
}
