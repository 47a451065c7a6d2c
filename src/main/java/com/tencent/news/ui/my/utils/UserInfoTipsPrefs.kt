/*
 * Records which one-time tips have been shown to the current user by storing a true flag under
 * each tip id in SharedPreferences.
 */
package com.tencent.news.ui.my.utils

import android.content.SharedPreferences
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.utils.AppUtil

/**
 * 一次性 Tips 的展示记录持久化（按当前用户区分）
 */
object UserInfoTipsPrefs {

    @JvmStatic
    fun isTipShown(tipId: String?): Boolean {
        // A null or blank id counts as already shown, so such a tip is never displayed;
        // markTipShown ignores it too.
        if (tipId.isNullOrBlank()) return true
        return prefs.getBoolean(tipId, false)
    }

    @JvmStatic
    fun markTipShown(tipId: String?) {
        if (tipId.isNullOrBlank()) return
        prefs.edit().putBoolean(tipId, true).apply()
    }

    /**
     * 重置
     */
    @JvmStatic
    fun clearAll() {
        prefs.edit().clear().apply()
    }

    /**
     * The getter is evaluated on every access, so the file name follows the current suid and
     * clearAll resets only that user's records.
     */
    val prefs: SharedPreferences
        get() = AppUtil.getSharedPreferences("user_info_tips_${SuidFetcher.getInstance().suid}", 0)
}
