/*
 * Stores boolean flags in the private "sp_logoff" preferences file: a fixed "logOff" flag and
 * arbitrary keyed flags, all defaulting to false.
 */
package com.tencent.news.oauth.shareprefrence

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

object LogOffPrefs {

    private val preferences: SharedPreferences
        get() = AppUtil.getSharedPreferences("sp_logoff", Context.MODE_PRIVATE)

    fun setLogOff(flag: Boolean) {
        preferences.edit().putBoolean("logOff", flag).apply()
    }

    fun isLogOff(): Boolean {
        return preferences.getBoolean("logOff", false)
    }

    fun setFlag(key: String, flag: Boolean) {
        preferences.edit().putBoolean(key, flag).apply()
    }

    fun getFlag(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun clear() {
        // Removes "logOff" and every keyed flag together, since they share one file.
        preferences.edit().clear().apply()
    }
}
