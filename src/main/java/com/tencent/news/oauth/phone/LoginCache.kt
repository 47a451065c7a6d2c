/*
 * Keeps the phone-login account result and login info in memory, backed by Base64-encoded JSON
 * strings under two keys of the "sp_phone_login" shared preferences. Getters read from disk only
 * when nothing is cached or force is set. Savers replace the in-memory value first and then write
 * to disk unless syncToDisk is false. Every method is synchronized on the object, so loads and
 * saves of the two fields never interleave. Decode and save failures are caught and logged rather
 * than propagated, except for the final preference write in saveLoginInfo.
 */
package com.tencent.news.oauth.phone

import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.oauth.phone.model.LoginInfo
import com.tencent.news.oauth.phone.model.LoginPhoneResult
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.algorithm.Base64Helper

object LoginCache {
    private var accountInfo: LoginPhoneResult? = null
    private var loginInfo: LoginInfo? = null

    @Synchronized
    fun getAccountInfo(force: Boolean = false): LoginPhoneResult? {
        // If reading, decoding or parsing throws, the earlier cached value is kept and returned,
        // so a forced reload can still yield stale data.
        if (accountInfo == null || force) {
            try {
                val data = AppUtil.getSharedPreferences("sp_phone_login", 0).getString("phone_account_info", "")
                val result = String(Base64Helper.decodeBase64(data!!))
                accountInfo = GsonUtils.fromJson(result, LoginPhoneResult::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return accountInfo
    }

    @Synchronized
    fun clearAccountInfo() {
        LogUtils.logInfo("phone_sp_tag", "clearAccountInfo->phone")
        try {
            accountInfo = null
            val editor = AppUtil.getSharedPreferences("sp_phone_login", 0).edit()
            // The key is overwritten with an empty string rather than removed.
            editor.putString("phone_account_info", "")
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun saveAccountInfo(result: LoginPhoneResult?, syncToDisk: Boolean = true) {
        // A null result is ignored, so this cannot clear the account; clearAccountInfo does that.
        if (result == null) return
        try {
            accountInfo = result
            NewsTokenManager.log("phone saveAccountInfo： syncToDisk=$syncToDisk nick=${accountInfo?.getUserinfo()?.nick}")

            // With syncToDisk false only memory changes, so a later forced getAccountInfo brings
            // back the older disk value.
            if (!syncToDisk) return

            val data = GsonUtils.toJson(result).toByteArray(Charsets.UTF_8)
            val saveInfo = Base64Helper.encodeBase64(data)

            val editor = AppUtil.getSharedPreferences("sp_phone_login", 0).edit()
            editor.putString("phone_account_info", saveInfo)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun getLoginInfo(force: Boolean): LoginInfo? {
        return when {
            // A cached value wins unless force is set; on a failed reload the catch returns
            // whatever was cached, which may be null.
            !force && loginInfo != null -> loginInfo
            else -> try {
                val data = AppUtil.getSharedPreferences("sp_phone_login", 0).getString("phone_login_info", "")
                val loginJson = String(Base64Helper.decodeBase64(data!!))
                loginInfo = GsonUtils.fromJson(loginJson, LoginInfo::class.java)
                loginInfo
            } catch (e: Exception) {
                LogUtils.logWarn("phone_sp_tag", "getLoginInfo ${e.message}")
                loginInfo
            }
        }
    }

    @Synchronized
    fun saveLoginInfo(info: LoginInfo?, syncToDisk: Boolean = true) {
        // Unlike saveAccountInfo, a null info is accepted: it clears the cache and, when syncing,
        // stores an empty string.
        loginInfo = info
        if (!syncToDisk) return

        val saveInfo = try {
            if (info == null) {
                ""
            } else {
                val data = GsonUtils.toJson(info).toByteArray(Charsets.UTF_8)
                Base64Helper.encodeBase64(data)
            }
        } catch (e: Exception) {
            LogUtils.logWarn("phone_sp_tag", "saveLoginInfo ${e.message}")
            ""
        }

        val editor = AppUtil.getSharedPreferences("sp_phone_login", 0).edit()
        editor.putString("phone_login_info", saveInfo)
        editor.apply()
    }
}
