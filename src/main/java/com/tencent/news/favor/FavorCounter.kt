/*
 * Keeps a per-key favor count in the sp_collect_mark SharedPreferences file, stored under the key
 * prefixed with collect_. A key with no stored value reads as the caller's baseCount. Increment
 * and decrement start from that base and persist the result, and the two text helpers read the
 * same stored value for display.
 */
package com.tencent.news.favor

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil

object FavorCounter {

    private const val PREFIX = "collect_"
    fun increment(key: String, baseCount: Int) {
        val redirector = PatchRedirectCenter.getRedirector(28823, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, key, baseCount)
        } else {
            // With nothing stored for abc and baseCount 5, this writes 6 under collect_abc, and
            // later calls for abc ignore baseCount.
            saveCount(key, getCount(key, baseCount) + 1)
        }
    }

    fun decrement(key: String, baseCount: Int) {
        val redirector = PatchRedirectCenter.getRedirector(28823, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, key, baseCount)
        } else {
            saveCount(key, getCount(key, baseCount) - 1)
        }
    }

    fun getCountOrOne(key: String, baseCount: Int, countNumber: Boolean): Int {
        val redirector = PatchRedirectCenter.getRedirector(28823, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, key, baseCount, countNumber) as Int
        }
        var count = getCount(key, baseCount)
        // A count of 0 is shown as 1 only when countNumber is true; negative counts pass through
        // unchanged.
        if (count == 0 && countNumber) count = 1
        return count
    }

    fun getCountText(key: String, baseCount: Int, countNumber: Boolean, defaultStr: String): String {
        val redirector = PatchRedirectCenter.getRedirector(28823, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), this, key, baseCount, countNumber, defaultStr) as String
        }
        val count = getCountOrOne(key, baseCount, countNumber)
        // A stored 0 with countNumber false, or any negative count, yields defaultStr instead of a
        // number.
        return if (count > 0) StringUtil.formatInt(count) else defaultStr
    }

    private fun getCount(key: String?, baseCount: Int): Int {
        val redirector = PatchRedirectCenter.getRedirector(28823, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, key, baseCount) as Int
        }
        // getInt falls back to baseCount only when the key is absent, not when its stored value is
        // 0.
        return getSharedPreferences().getInt(PREFIX + key, baseCount)
    }

    fun saveCount(key: String?, count: Int) {
        val redirector = PatchRedirectCenter.getRedirector(28823, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, key, count)
        } else if (!StringUtil.isEmpty(key)) {
            getSharedPreferences().edit().putInt(PREFIX + key, count).apply()
        }
    }

    private fun getSharedPreferences(): SharedPreferences {
            val redirector = PatchRedirectCenter.getRedirector(28823, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as SharedPreferences
            }

            return AppUtil.getSharedPreferences("sp_collect_mark", Context.MODE_PRIVATE)
        }

}
