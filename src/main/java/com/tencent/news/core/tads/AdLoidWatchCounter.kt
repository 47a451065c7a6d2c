/*
 * Serves per-loid exposure counts, both overall and per ad scene, reading each count once from
 * appStorage under the "ad_loid_watch_count" namespace and caching it in memory. The join methods
 * first call clearIfNewDay, so both caches are dropped when the day changes, and then map each
 * loid to its count in list order. A stored value that does not parse as a Long reads as 0.
 */
package com.tencent.news.core.tads

import com.tencent.news.core.platform.api.appStorage
import com.tencent.news.core.extension.clearIfNewDay as clearIfNewDayFor
import com.tencent.news.core.platform.getSecondaryLogger

/**
 * 广告与loid维度曝光计数器，持有内存缓存并从存储读取计数，按自然日变化清空缓存。
 */
object AdLoidWatchCounter {
    private val exposureCountsByLoidAndScene = HashMap<String, Long>()
    private val exposureCountsByLoid = HashMap<String, Long>()

    fun clearIfNewDay() {
        if (clearIfNewDayFor("ad_loid_watch_count")) {
            logWatchCount("自然日变化，清空loid曝光次数数据")
            exposureCountsByLoidAndScene.clear()
            exposureCountsByLoid.clear()
        }
    }

    /**
     * 将 loid 列表转换为其总览期内曝光计数，以逗号分隔返回。
     */
    fun joinLoidExposureCounts(loidList: List<String>): String {
        if (loidList.isEmpty()) return ""
        clearIfNewDay()
        // For example, ["a","b"] with counts 3 and 0 gives "3,0".
        return loidList.map { getLoidExposureCount(it) }.joinToString(",")
    }

    /**
     * 将 loid 列表转换为对应场景维度的曝光计数，以逗号分隔返回。
     */
    fun joinSceneExposureCounts(adScene: String, loidList: List<String>): String {
        if (adScene.isBlank() || loidList.isEmpty()) return ""
        clearIfNewDay()
        return loidList.map { getSceneExposureCount(adScene, it) }.joinToString(",")
    }

    /**
     * 获取 loid 在总览期内的曝光计数。
     */
    fun getLoidExposureCount(loid: String): Long {
        val key = buildExposureKey(exposureKey = "", loid = loid)
        // getOrPut caches the first read, including a 0, so storage is not read again for this key
        // until a day-change clear.
        return exposureCountsByLoid.getOrPut(key) {
            appStorage.get("ad_loid_watch_count", key, "").toLongOrNull() ?: 0L
        }
    }

    /**
     * 获取 loid 在指定场景下的曝光计数。
     */
    fun getSceneExposureCount(adScene: String, loid: String): Long {
        val key = buildExposureKey(exposureKey = adScene, loid = loid)
        return exposureCountsByLoidAndScene.getOrPut(key) {
            appStorage.get("ad_loid_watch_count", key, "").toLongOrNull() ?: 0L
        }
    }

    /**
     * 构建广告与loid维度曝光的存储Key。
     */
    fun buildExposureKey(exposureKey: String, loid: String): String {
        // Every blank loid yields the same empty key and so shares one cache entry. For example,
        // loid "a1" with scene "feed" gives "a1_feed", and with a blank scene gives "a1".
        if (loid.isBlank()) return ""
        return if (exposureKey.isBlank()) loid else "${loid}_$exposureKey"
    }

    /** 记录广告次数相关日志。 */
    private fun logWatchCount(message: String) {
        getSecondaryLogger()?.warn("AdWatchCount", message)
    }
}
