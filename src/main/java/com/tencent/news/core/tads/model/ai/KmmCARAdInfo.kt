/*
 * Ad payload describing one slot: position, raw ad info, request stage, channel and sequence data,
 * plus extra info keyed by string.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.extension.IKmmKeep

/**
 * Sequence positions here default to 0, unlike the -1 in KmmAdExtraInfo.
 */
data class KmmCARAdInfo(
    val posId: String? = "",
    // 广告信息
    val adInfoArray: String? = "",
    // 是否为空广告信息
    val isEmptyAdInfo: Boolean = false,
    // 请求阶段
    val stage: Int = 0,
    val requestId: String? = "",
    // 坑位场景
    val positionScene: Int? = 0,
    // 广告所在 channel
    val channelId: String? = "",

    val seqId: Int? = 0,
    val absSeqId: Int? = 0,
    val reRankingData: String? = "",
    val adExtraInfoMap: Map<String, KmmAdExtraInfo>? = null,
) : IKmmKeep
