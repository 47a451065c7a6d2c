/*
 * Keeps the last played item id, with the time it was saved, in the private oem_media preferences.
 * getItemId returns the id only until DateUtils2.daysBetween reports a gap of one day or more;
 * after that it returns an empty string.
 */
package com.tencent.news.audio.tingting.mediasession

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.DateUtils2

/**
 * 保存itemId
 */
fun saveItemId(itemId: String) {

    // Ids containing "Fake" are never stored, so the previously saved id and time stay in place.
    if (itemId.contains("Fake")) return
    getPrefs().edit()
            .putString("item_id", itemId)
            .putLong("time", System.currentTimeMillis())
            .apply()
}

fun getItemId(): String {
    val now = System.currentTimeMillis()
    val diff = DateUtils2.daysBetween(getPrefs().getLong("time", now), now)
    if (diff >= 1) {
        LogFacade.warnMessage("MediaSpUtils", "item id过期，无效")
        return ""
    }
    return getPrefs().getString("item_id", "") ?: ""
}

private fun getPrefs(): SharedPreferences {
    return AppUtil.getSharedPreferences("oem_media", Context.MODE_PRIVATE)
}
