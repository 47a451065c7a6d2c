/*
 * Holds one ad's sequence positions and re-ranking data; both positions default to -1.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

data class KmmAdExtraInfo(
    val seqId: Int? = -1,
    val absSeqId: Int? = -1,
    val reRankingData: String? = "",
) : IKmmKeep
