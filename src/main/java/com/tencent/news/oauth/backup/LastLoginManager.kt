/*
 * Keeps a backup of the device's last login so a wx, qq or mobile account can be offered again.
 * The server record is fetched, stored as a raw string in SharedPreferences, and re-parsed on
 * every read. Each getter re-reads that stored record through getLastLoginInfo. isLoginInfoValid
 * decides whether the record is complete enough to restore. onLoginTypeChanged backs up QQ or
 * Weixin credentials before it refreshes the record.
 */
package com.tencent.news.oauth.backup

import android.content.SharedPreferences
import com.tencent.news.config.api.ConfigProvider
import com.tencent.news.constants.UrlConstants
import com.tencent.news.extension.isNotTrue
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.newuser.LoginBackupHelper
import com.tencent.news.oauth.qq.model.QQAuthInfo
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

object LastLoginManager {
    /**
     * Looked up again on every access rather than cached, using mode 0.
     */
    val preferences: SharedPreferences
        get() = AppUtil.getSharedPreferences("LastLoginManager", 0)

    /**
     * Read once when the object is initialised, so later changes to the switch do not affect this
     * object.
     */
    @JvmField
    val isLatestLoginEnableSwitchOn: Boolean?

    init {
        // Throws IllegalArgumentException during object initialisation if ConfigProvider is not an
        // interface.
        require(ConfigProvider::class.java.isInterface) { "receiver must be interface" }
        isLatestLoginEnableSwitchOn = Services.get(ConfigProvider::class.java, "_default_impl_", null)?.getSwitch("is_latest_login_enable_switch_on", false, true)
    }

    @JvmStatic
    fun getHeadUrl():String?{
        return getLastLoginInfo()?.data?.user_info?.head_url
    }

    /**
     * Returns the bound id that matches the login type, or "" when the record fails
     * isLoginInfoValid. For example, logintype 11 with qqopenid "abc" returns "abc".
     */
    @JvmStatic
    fun getBindId():String{
        val lastLoginInfo = getLastLoginInfo()
        if(!isLoginInfoValid(lastLoginInfo)){
            return ""
        }
        // getLoginType reads and parses the stored record a second time.
        return when (getLoginType()) {
            1 -> {
                lastLoginInfo?.data?.bind_ids?.wx.orEmpty()
            }
            11 -> lastLoginInfo?.data?.bind_ids?.qqopenid.orEmpty()
            6 -> lastLoginInfo?.data?.bind_ids?.phone.orEmpty()
            else -> ""
        }
    }

    @JvmStatic
    fun getNick():String?{
        return getLastLoginInfo()?.data?.user_info?.nick
    }

    @JvmStatic
    fun getPhone():String?{
        return getLastLoginInfo()?.data?.bind_ids?.phone
    }

    @JvmStatic
    fun getPhoneMask():String?{
        return getLastLoginInfo()?.data?.bind_ids?.phone_mask
    }

    @JvmStatic
    fun getLoginType(): Int? {
        return getLastLoginInfo()?.data?.logintype
    }

    @JvmStatic
    fun getLoginTypeName():String{
        when (getLoginType()) {
           1 -> return "wx"
           11 -> return "qq"
           6 -> return "mobile"
            else -> return ""
        }
    }

    @JvmStatic
    fun getLastLoginInfo(): LastLoginInfo? {
        // When the switch does not read as true, null is returned and the stored string is never
        // parsed.
        return if (isLatestLoginEnableSwitchOn.isNotTrue()) {
            null
        } else GsonProvider.getGsonInstance().fromJson(preferences.getString("key_last_login_info", ""), LastLoginInfo::class.java)
    }

    @JvmStatic
    fun getQQAuthInfo(): QQAuthInfo ?{
        val qqAuthInfo = QQAuthInfo()
        val backupUserInfo = QQUserInfoCache.getInstance().backupUserInfo
        if (backupUserInfo != null) {
            qqAuthInfo.openid = backupUserInfo.openid
            qqAuthInfo.access_token = backupUserInfo.access_token
            qqAuthInfo.pay_token = backupUserInfo.pay_token
            qqAuthInfo.expires_in = StringUtil.parseLongOrDefault(backupUserInfo.expires_in, 0L)
        }
        if (qqAuthInfo.openid.isNullOrBlank() || qqAuthInfo.access_token.isNullOrBlank() || qqAuthInfo.pay_token.isNullOrBlank()) {
            return null
        }
        return qqAuthInfo
    }

    @JvmStatic
    fun isLoginInfoValid(lastLoginInfo: LastLoginInfo?): Boolean {
        if (lastLoginInfo == null)
            return false
        val data = lastLoginInfo.data
        val userInfo = data?.user_info
        // A record is rejected if it has a non-zero errNo, if this device is currently logged in,
        // or if the head URL or nick is missing.
        if (lastLoginInfo.errNo != 0 || LoginBackupHelper.isCurrentDeviceLoggedIn()
            || data == null || userInfo == null
            || userInfo.head_url.isNullOrEmpty()
            || userInfo.nick.isNullOrEmpty()) {
            return false
        }
        val suid = data.suid
        val logintype = data.logintype
        val bind_ids = data.bind_ids
        // Checks that suid, logintype and bind_ids are present; the type-specific checks below can
        // then dereference bind_ids.
        if (suid.isNullOrEmpty() || logintype == null || bind_ids == null) {
            return false
        }
        if (logintype == 1) {
            if (bind_ids.wx.isNullOrEmpty())
                return false
        }
        if (logintype == 11) {
            if (bind_ids.qqopenid.isNullOrEmpty())
                return false
        }
        // A mobile record needs both phone and phone_mask, so a record with phone but no
        // phone_mask is rejected.
        if (logintype == 6) {
            if (bind_ids.phone_mask.isNullOrEmpty() || bind_ids.phone.isNullOrEmpty())
                return false
        }

        // Only wx, qq and mobile logins can be restored
        return logintype == 1 || logintype == 11 || logintype == 6
    }

    @JvmStatic
    fun logMessage(str: String){
        LogUtils.logInfo("LastLoginManager", str)
    }

    @JvmStatic
    fun onLoginTypeChanged(platform: Int) {
        when (platform){
            0//qq
             ->{
            QQUserInfoCache.getInstance().backupCurrentUserInfo()
        }
        1//wx
        -> WeixinSpHelper.saveBackupOAuth()
        }
        fetchDeviceLastLoginInfo()
    }

    @JvmStatic
    fun fetchDeviceLastLoginInfo() {
        // The typed value from jsonParser is not what gets saved. onSuccess stores the raw
        // res.content string, which getLastLoginInfo parses later.
        TNRequest.GetRequest<LastLoginInfo?>(UrlConstants.readHostUrl + "user/getDeviceLastLoginInfo")
                .response(object : ResponseCallback<LastLoginInfo?> {
                    override fun onCanceled(tnRequest: TNRequest<LastLoginInfo?>?, res: CommandResult<LastLoginInfo?>?) {
                        logMessage("onCanceled "+ res?.content)
                    }
                    override fun onError(tnRequest: TNRequest<LastLoginInfo?>?, res: CommandResult<LastLoginInfo?>?) {
                        logMessage("onError "+ res?.content)
                    }
                    override fun onSuccess(tnRequest: TNRequest<LastLoginInfo?>?, res: CommandResult<LastLoginInfo?>?) {
                        logMessage("onSuccess "+ res?.content)
                        saveLastLoginInfo(res!!.content)
                    }
                }
                )
                .jsonParser { GsonProvider2.getGson().fromJson<LastLoginInfo>(it, LastLoginInfo::class.java) }
                .responseOnMain(true)
                .submit()
    }

    @JvmStatic
    fun saveLastLoginInfo(str: String) {
        preferences.edit().putString("key_last_login_info", str).apply()
    }
}
