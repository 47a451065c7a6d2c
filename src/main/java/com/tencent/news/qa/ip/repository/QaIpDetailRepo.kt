/*
 * Turns a ranking request into a QaIpEntity for a given rank id and period. getQaIpRank packs its
 * arguments into string params, calls the lazily created api and maps the result through toEntity.
 * toEntity picks the matching rank, fills nullable fields with defaults and adds a toast when the
 * period returned differs from the one asked for.
 */
package com.tencent.news.qa.ip.repository

import com.tencent.news.qa.ip.model.QaIpEntity
import com.tencent.news.qa.model.QaChannelListDto

object  QaIpDetailRepo {

    val api by lazy { QaIpDetailApi() }

    fun QaChannelListDto?.toEntity(rankId: String?, period: Int):QaIpEntity? {

        this ?: return null
        // A match returns from inside let, and a null DTO list or no matching rank_id falls
        // through to the final null.
        this.rankData?.firstOrNull { rankId == it.rank_id } ?.let { rankData ->
            val realPeriod = rankData.realPeriod
            val rankName = rankData.rankName?:""
            val newsList = rankData.newsList?: emptyList()
            // Prefers the issue whose period equals realPeriod, then the last issue listed, then
            // null.
            val issueInfo = rankData.issueInfos?.firstOrNull { it.period == realPeriod } ?: rankData.issueInfos?.lastOrNull()
            val issueInfos = rankData.issueInfos ?:  emptyList()
            val hasMore = rankData.hasMore
            var hash = rankData.hash ?: ""
            var toast:String? = null
            // A requested period of 0 never sets the toast; asking for period 5 and getting back 7
            // sets it.
            if (period != 0 && rankData.realPeriod != period) {
                toast = "没有找到对应期数，已为您切换至最新内容"
            }
            val slogan =rankData.slogan ?: ""
            val cover =rankData.cover ?: ""
            // Keeps only contents with a non-blank title and banners with a non-blank image, and a
            // null list stays null.
            val contents =rankData.contents?.filter { !it.title.isNullOrBlank() }
            val certified =rankData.banners?.filter { !it.image.isNullOrBlank() }
            return QaIpEntity(rankName,newsList,realPeriod,issueInfo,issueInfos,hasMore,hash,toast,slogan,cover,contents,certified)
        }

        return null
    }

    suspend fun getQaIpRank(
        rankId: String,
        period: Int,
        page: Int,
        idsHash: String
    ): QaIpEntity? {
        val map = mutableMapOf<String, String>()
        map["rank_id"] = rankId
        map["period"] = period.toString()
        map["page"] = page.toString()
        map["ids_hash"] = idsHash
        return api.getQaRankList(map.toMap())?.toEntity(rankId = rankId, period = period)
    }
}
