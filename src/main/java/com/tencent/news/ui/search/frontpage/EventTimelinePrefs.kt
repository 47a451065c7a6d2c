/*
 * Singleton over the sp_event_timeline SharedPreferences file that stores the current time and
 * integers by key. The preferences getter resolves the file again on every read instead of caching
 * it. Each member first checks PatchRedirectCenter under id 7297 with its own index and uses the
 * redirector's result when one is returned.
 */
package com.tencent.news.ui.search.frontpage

import android.content.SharedPreferences
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil

object EventTimelinePrefs {
    val preferences: SharedPreferences
        get() {
            val redirector = PatchRedirectCenter.getRedirector(7297, 7.toShort())
            return if (redirector != null) {
                redirector.redirect(
                    7.toShort(),
                    this
                ) as SharedPreferences
            } else AppUtil.getSharedPreferences("sp_event_timeline", 0)
        }

    fun saveCurrentDate() {
        val redirector = PatchRedirectCenter.getRedirector(7297, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this
            )
        } else {
            // Stores wall-clock milliseconds under the fixed key DATE. apply() writes to disk
            // asynchronously and reports no failure.
            preferences.edit().putLong("DATE", System.currentTimeMillis()).apply()
        }
    }

    fun saveInt(key: String, value: Int) {
        val redirector = PatchRedirectCenter.getRedirector(7297, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(), this, key, value
            )
        } else {
            preferences.edit().putInt(key, value).apply()
        }
    }

    fun readInt(key: String): Int {
        val redirector = PatchRedirectCenter.getRedirector(7297, 6.toShort())
        return if (redirector != null) {
            (redirector.redirect(
                6.toShort(),
                this, key
            ) as Int)
        } else preferences.getInt(key, 0)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(7297, 1.toShort())
        if (null != redirector) {
            redirector.redirect(
                1.toShort(),
                this
            )
        }
    }
}
