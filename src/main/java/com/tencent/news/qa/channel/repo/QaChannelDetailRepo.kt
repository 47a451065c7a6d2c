/*
 * Fetches a ranking by id, sending it as "rank_id" through one lazily created QaChannelApi.
 */
package com.tencent.news.qa.channel.repo

import com.tencent.news.qa.model.QaChannelListDto

object QaChannelDetailRepo {
    private val api by lazy {
        QaChannelApi()
    }

    suspend fun getQaRankList(rankId: String): QaChannelListDto? {
        return api.getQaRankList(
            mapOf("rank_id" to rankId)
        )
    }
}
