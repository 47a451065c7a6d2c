package com.tencent.news.newsdetail.cache

import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.RemoteConfigValues

/**
 * Marks when a detail page was stored on disk, by its url, and tells whether that copy is still
 * fresh enough to be shown again.
 */
object NewsDiskCache {

private fun getPrefs(): SharedPreferences {
    return AppUtil.getSharedPreferences("news_disk_cache_time", 0)
}

/**
 * Remote-configured cache lifetime in minutes, defaulting to 5.
 */
private fun getCacheTime(): Int {
    return RemoteConfigValues.getInt("news_disk_cache_time", 5)
}

/**
 * Stores the mark time in seconds, keyed by the full url; null or empty urls are ignored.
 */
@JvmStatic
fun markCacheTime(url: String?) {
    if (!url.isNullOrEmpty()) {
        getPrefs().edit().putLong(url, DeviceInfo2.getCurrentTimeSeconds()).apply()
    }
}

@JvmStatic
fun isCacheValid(url: String?): Boolean {
    return if (url.isNullOrEmpty()) {
        false
    } else {
        // A url that was never marked reads as 0 and counts as expired.
        val lastTime = getPrefs().getLong(url, 0L)
        if (lastTime <= 0L) {
            false
        } else {
            // 缓存时长配置单位为分钟
            DeviceInfo2.getCurrentTimeSeconds() - lastTime < getCacheTime() * 60L
        }
    }
}
}
