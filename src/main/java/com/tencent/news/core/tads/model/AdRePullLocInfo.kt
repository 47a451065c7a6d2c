/*
 * Holds where an ad should be pulled again, as a mutable record for kotlinx.serialization.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON still decode.
 */
@Serializable
data class AdRePullLocInfo(
    var aid: Long = 0,
    var cid: Long = 0,
    @SerialName("ad_context") var rePullAdContext: String = "",
    var index: Int = 0,
    @SerialName("abs_seq") var absSeq: Int = 0,
    @SerialName("ams_pos_id") var amsPosId: Long = 0,
    @SerialName("reranking_data") var reRankingData: String = "",
) : IKmmKeep
