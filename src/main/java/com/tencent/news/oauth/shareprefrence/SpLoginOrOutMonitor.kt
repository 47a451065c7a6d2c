/*
 * Records the latest login or logout, each as a type and a time, in the "login_monitor"
 * preferences file and writes it to the log. onLogin and onLogout each store their own pair and
 * blank the opposite pair. Times are stored as formatted text, not as numbers. A zero time and a
 * missing key both read back as "unknown". logLoginInfo adds QQ, Wx, HW and phone account details,
 * plus guest info or the Suid.
 */
package com.tencent.news.oauth.shareprefrence

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.tencent.news.log.AsyncLogger
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.oem.OemAccountFacade
import com.tencent.news.oauth.oem.huawei.HuaweiUserInfoImpl
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.weixin.WxUserInfoImpl
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil

object SpLoginOrOutMonitor {
    val loginType: String
        get() {
            AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).let {
                // Returns the default when the key is absent; the elvis only guards a stored null.
                return it.getString("monitor_login_type", "unknown") ?: "unknown"
            }
        }

    fun setLoginType(loginType: String) {
        AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).edit().apply {
            putString("monitor_login_type", loginType)
            // Inside the Editor receiver, this resolves to SharedPreferences.Editor.apply, which
            // writes asynchronously, not to Kotlin's scope function.
            apply()
        }
    }

    val loginTime: String
        get() {
            AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).let {
                return it.getString("monitor_login_time", "unknown") ?: "unknown"
            }
        }

    fun setLoginTime(loginTime: Long) {
        AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).edit().apply {
            // For example, 0L stores "unknown", while any other value stores formatDateTime's
            // text, so the raw Long cannot be read back.
            putString("monitor_login_time", if (loginTime == 0L) "unknown" else StringUtil.formatDateTime(loginTime))
            apply()
        }
    }

    val logoutType: String
        get() {
            AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).let {
                return it.getString("monitor_logout_type", "unknown") ?: "unknown"
            }
        }

    fun setLogoutType(logoutType: String) {
        AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).edit().apply {
            putString("monitor_logout_type", logoutType)
            apply()
        }
    }

    val logoutTime: String
        get() {
            AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).let {
                return it.getString("monitor_logout_time", "unknown") ?: "unknown"
            }
        }

    fun setLogoutTime(logoutTime: Long) {
        AppUtil.getSharedPreferences("login_monitor", Context.MODE_PRIVATE).edit().apply {
            putString(
                "monitor_logout_time",
                if (logoutTime == 0L) {
                    "unknown"
                } else {
                    StringUtil.formatDateTime(
                        logoutTime
                    )
                }
            )
            apply()
        }
    }

    // Records the login and clears the previous logout record
    fun onLogin(type: String, time: Long) {
        setLoginType(type)
        setLoginTime(time)

        // The logout type becomes an empty string, while the time goes through the zero branch and
        // reads "unknown".
        setLogoutType("")
        setLogoutTime(0)

        // Runs after the writes; apply has already updated the in-memory values, so the log shows
        // the new login.
        logLoginInfo()
    }

    // Records the logout and clears the previous login record
    fun onLogout(type: String, time: Long) {
        setLogoutType(type)
        setLogoutTime(time)

        // Mirrors onLogin: the login type becomes an empty string and the login time reads
        // "unknown".
        setLoginType("")
        setLoginTime(0)

        LogUtils.logInfo(
            "LoginMonitor",
            "logoutType: ${logoutType} logoutTime : ${logoutTime}"
        )
    }

    @VisibleForTesting
    fun getQQInfo(): String = QQUserInfoCache.getInstance().qqUserInfo?.getQQUserInfoLog() ?: ""

    @VisibleForTesting
    fun getWXInfo(): String = WxUserInfoImpl.getsInstance()?.getWXInfoLog() ?: ""

    @get:VisibleForTesting
    val HWInfo: String
        get() = (OemAccountFacade.getUserInfo() as? HuaweiUserInfoImpl)?.getHWInfoLog() ?: ""

    @get:VisibleForTesting
    val PhoneInfo: String
        get() {
            return PhoneUserInfoImpl.getPhoneInfoLog()
        }

    fun logLoginInfo() {
        // A lambda is passed, so building the text, which reads preferences and several account
        // caches, is left to AsyncLogger.
        AsyncLogger.logInfo("LoginMonitor") {
            "loginType: $loginType loginTime : $loginTime QQInfo: ${getQQInfo()} WXInfo: ${getWXInfo()} HWInfo: $HWInfo PhoneInfo: $PhoneInfo UserInfo: " +
                "${UserInfoManager.getGuestInfo()?.getDebugInfo() ?: "Suid=${SuidFetcher.getInstance()?.suid}"}"
        }
    }
}
