/*
 * Converts an ad order into a KmmCARAdInfo for a given re-pull type, copying position, ad info,
 * channel and sequence data.
 */
package com.tencent.news.core.tads.model.ai

import com.tencent.news.core.tads.constants.AdRePullType
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getReRankingData
import com.tencent.news.core.tads.model.optAmsTraceId
import com.tencent.news.core.tads.model.optTraceId

fun IKmmAdOrder.toCARAdInfo(
    @AdRePullType adRePullType: Int
): KmmCARAdInfo {
    // Stage is 1 only when adRePullType is 2; posId becomes the text "null" when posInfo or posId
    // is absent; the map repeats the sequence values under the order's trace id.
    return KmmCARAdInfo(
        posId = info.posInfo?.posId.toString(),
        adInfoArray = info.amsAdInfo,
        isEmptyAdInfo = false,
        stage = if (adRePullType == 2) 1 else 0,
        requestId = optAmsTraceId(),
        positionScene = info.posInfo?.positionScene,
        channelId = adIndex.adChannel,
        seqId = env.index,
        absSeqId = adIndex.seq,
        reRankingData = getReRankingData(),
        adExtraInfoMap = mapOf(optTraceId() to KmmAdExtraInfo(env.index, adIndex.seq, getReRankingData())),
    )
}
