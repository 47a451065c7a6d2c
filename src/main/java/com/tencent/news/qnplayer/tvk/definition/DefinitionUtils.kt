/*
 * Holds the fixed set of TVK definition keys, their ranks and their display labels, all immutable
 * and shared through this object. The rank table drives the comparator that sorts DefnInfo entries
 * in ascending quality. getRank reads the same table and returns -1 for unknown keys. getLabel
 * maps a key to a string from the application resources.
 */
package com.tencent.news.qnplayer.tvk.definition

import android.text.TextUtils
import com.tencent.news.qnplayer.QnPlayerStringIds
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 腾讯视频画质工具类
 *
 * 提供画质标签、优先级排序等工具方法。
 */
object DefinitionUtils {

    /**
     * 支持的画质 key 集合。
     */
    private val supportedDefinitions: Set<String> =
        setOf("shd", "fhd", "hd", "mp4", "msd", "sd")

    /**
     * 已知清晰度的优先级映射。
     */
    private val definitionRanks: Map<String, Int> = mapOf(
        "msd" to 0,
        "sd" to 1,
        "mp4" to 2,
        "hd" to 2,
        "shd" to 3,
        "fhd" to 4,
    )

    /**
     * 比较器：按优先级升序排列，任一方清晰度为空或未知时视为相等。
     */
    private val definitionComparator: Comparator<TVKNetVideoInfo.DefnInfo> =
        object : Comparator<TVKNetVideoInfo.DefnInfo> {
            // Sorting with this comparator puts lower ranks first, for example msd before fhd.
            override fun compare(o1: TVKNetVideoInfo.DefnInfo, o2: TVKNetVideoInfo.DefnInfo): Int {
                return compareByRank(o1, o2)
            }

            private fun compareByRank(a: TVKNetVideoInfo.DefnInfo, b: TVKNetVideoInfo.DefnInfo): Int {
                // If either defn is empty, or either key is missing from the rank table, the
                // result is 0 and the pair counts as equal.
                val ascending =
                    if (TextUtils.isEmpty(a.defn) || TextUtils.isEmpty(b.defn)) 0
                    else {
                        val ra = definitionRanks[a.defn]
                        val rb = definitionRanks[b.defn]
                        // Worked example: "hd" against "fhd" gives 2 - 4 = -2, so hd sorts first;
                        // "mp4" against "hd" gives 0 because both rank 2.
                        if (ra != null && rb != null) ra - rb else 0
                    }
                return ascending
            }
        }

    /**
     * Every caller gets the same shared comparator instance.
     */
    fun getComparator(): Comparator<TVKNetVideoInfo.DefnInfo> = definitionComparator

    fun getRanks(): Map<String, Int> = definitionRanks

    fun getSupportedDefinitions(): Set<String> = supportedDefinitions

    /**
     * 获取清晰度的优先级，未知清晰度返回 -1。
     */
    fun getRank(definition: String): Int = definitionRanks[definition] ?: -1

    /**
     * A null key gives an empty string, and so does any key outside the six handled below, such as
     * "uhd".
     */
    fun getLabel(definition: String?): String {
        if (definition == null) return ""
        val instance = AppUtil.getGlobalApplication()

        // The labels come from the global application's resources, so they follow its current
        // locale.
        val resources = instance.resources

        // Only exact lower-case keys match, and there is no case folding.
        val res = when (definition) {
            "shd" -> resources.getString(QnPlayerStringIds.definitionShd)
            "fhd" -> resources.getString(QnPlayerStringIds.definitionFhd)
            "hd" -> resources.getString(QnPlayerStringIds.definitionHd)
            "mp4" -> resources.getString(QnPlayerStringIds.definitionMp4)
            "msd" -> resources.getString(QnPlayerStringIds.definitionMsd)
            "sd" -> resources.getString(QnPlayerStringIds.definitionSd)
            else -> ""
        }

        return res ?: ""
    }
}
