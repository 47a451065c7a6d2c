/*
 * Keeps share history in the "sp_config" preferences. The last share target and its
 * consecutive-use count are stored together, alongside flags for mini-program share tips and
 * poster clicks. Every write is an asynchronous apply.
 */
package com.tencent.news.share

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.news.utils.AppUtil

object ShareHistoryPrefs {
    @JvmStatic
    fun getLastShareTo(): String? {
        return getPrefs().getString("last_share_to", "")
    }

    @JvmStatic
    fun getLastShareToCount(): Int {
        return getPrefs().getInt("last_share_to_count", 0)
    }

    @JvmStatic
    fun recordShare(type: String?) {
        // Counts consecutive shares to the same target. For example, if the last target was "wx"
        // with count 2, another "wx" makes the count 3, while "qq" resets it to 1.
        if (TextUtils.equals(type, getLastShareTo())) {
            val count: Int = getLastShareToCount() + 1
            getPrefs().edit().putInt("last_share_to_count", count).apply()
        } else {
            getPrefs().edit().putInt("last_share_to_count", 1).apply()
        }
        // The new target is saved only after the comparison above, which needs the previous value.
        saveLastShareTo(type)
    }

    @JvmStatic
    fun isMiniProShareEnabled(): Boolean {
        return getPrefs().getBoolean("hasOpenMiniProShare", true)
    }

    @JvmStatic
    fun hasShownMiniProShareTips(): Boolean {
        return getPrefs().getBoolean("hasShowMiniProShareTips", false)
    }

    @JvmStatic
    fun saveLastShareTo(type: String?) {
        getPrefs().edit().putString("last_share_to", type).apply()
    }

    @JvmStatic
    fun markMiniProShareTipsShown() {
        getPrefs().edit().putBoolean("hasShowMiniProShareTips", true).apply()
    }

    @JvmStatic
    fun markPosterShareClicked(isCongressPoster: Boolean) {
        val suffix: String = getPosterShareSuffix(isCongressPoster)
        // Writes either "posterShareClicked_congress" or "posterShareClicked_normal", so the two
        // poster kinds are tracked separately.
        getPrefs().edit().putBoolean("posterShareClicked$suffix", true).apply()
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getPosterShareSuffix(isCongressPoster: Boolean): String {
        return if (isCongressPoster) "_congress" else "_normal"
    }
}
