/*
 * Reads the last-login record that LastLoginManager stores as JSON and answers questions about it.
 * Every access re-parses the preference through Gson, and the boolean checks yield false for a
 * missing record or field.
 */
package com.tencent.news.oauth.newuser

import com.tencent.news.core.extension.isTrue
import com.tencent.news.model.GsonProvider
import com.tencent.news.oauth.backup.LastLoginInfo
import com.tencent.news.oauth.backup.LastLoginManager

/**
 * 账号找回登录帮助类
 */

object LoginBackupHelper {

    // 获取上次登录信息
    val lastLoginInfo: LastLoginInfo?
        @JvmStatic get() = GsonProvider.getGsonInstance().fromJson(LastLoginManager.preferences.getString("key_last_login_info", ""), LastLoginInfo::class.java)

    // 上次登录是否有账号绑定过
    fun hasBindIdsForLogin(): Boolean {
        // Reads the getter once so a single parse serves all the checks below.
        val lastLoginInfo = lastLoginInfo

        // True only for logintype 1 with a non-empty wx id, or logintype 11 with a non-empty
        // qqopenid; any other type, or no record, gives false.
        var hasBind = if (lastLoginInfo != null) {
            var hasQQOpenId = if (lastLoginInfo.data?.logintype == 1 && lastLoginInfo.data?.bind_ids?.wx.isNullOrEmpty().not()) {
                true
            } else if (lastLoginInfo.data?.logintype == 11 && lastLoginInfo.data?.bind_ids?.qqopenid.isNullOrEmpty().not()) {
                true
            } else {
                false
            }

            hasQQOpenId
        } else {
            false
        }

        return (hasBind).isTrue()
    }


    // 是否是上次登录账号当前设备
    fun isCurrentDeviceLoggedIn() = (lastLoginInfo?.data?.current_device_has_login).isTrue()

    // 是否设备切换
    fun isDeviceSwitchedSocial() = (lastLoginInfo?.data?.is_device_switched_social).isTrue()
}
