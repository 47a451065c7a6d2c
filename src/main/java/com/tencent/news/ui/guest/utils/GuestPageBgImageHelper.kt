/*
 * Keeps one background image URL per suid in a map, stored in shared preferences as a single JSON
 * string so a guest page can reuse the last URL it saw. Both public methods are synchronized on
 * the object, so lazy loading, reads and writes do not interleave.
 */
package com.tencent.news.ui.guest.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValueConfig

object GuestPageBgImageHelper {

    /**
     * Loaded from preferences on first access only; after that this map is the working copy that
     * setBgUrl updates and persists.
     */
    private val suidToBgUrl: HashMap<String, String> by lazy {
        readBgUrlMap()
    }

    @JvmStatic
    @Synchronized
    fun getBgUrl(suid: String, bgUrl: String): String =
        if (RemoteValueConfig.isForbidUserPageSkinImgCache()) {
            bgUrl
        } else {
            suidToBgUrl[suid] ?: bgUrl
        }

    @JvmStatic
    @Synchronized
    fun setBgUrl(suid: String, bgUrl: String) {
        // Skips the write when the value is unchanged, since every write serialises the whole map.
        if (suidToBgUrl[suid] != bgUrl) {
            suidToBgUrl[suid] = bgUrl
            bgUrlPrefs.edit()
                .putString(USER_SKIN_BG_URL_KEY, GsonProvider.getGsonInstance().toJson(suidToBgUrl))
                .apply()
        }
    }

    private val bgUrlPrefs: SharedPreferences
        get() = AppUtil.getSharedPreferences(USER_SKIN_BG_URL_SP, Context.MODE_PRIVATE)

    private fun readBgUrlMap(): HashMap<String, String> {
        val json = bgUrlPrefs.getString(USER_SKIN_BG_URL_KEY, "")

        // A null parse result becomes an empty map, so suidToBgUrl is never null.
        return GsonProvider.getGsonInstance().fromJson<HashMap<String, String>>(
            json, object : TypeToken<HashMap<String, String>>() {}.type
        ) ?: hashMapOf()
    }

    private const val USER_SKIN_BG_URL_SP: String = "user_skin_bg_url_sp"

    private const val USER_SKIN_BG_URL_KEY: String = "user_skin_bg_url_key"
}
