@file:JvmName("AdAiDataKt")

package com.tencent.news.core.tads.model

import com.tencent.news.core.FeatureSwitches

internal fun getDefaultPackageName(): String {
    return if (FeatureSwitches.isNewsPackage()) "com.tencent.news" else "com.tencent.info"
}

fun IKmmAdOrder.toAdRePullLocInfo(): AdRePullLocInfo {
    // A missing or non-numeric ad id, cid or position id becomes 0 instead of throwing.
    return AdRePullLocInfo(
        ams_ad_id = getAdOid()?.toLongOrNull() ?: 0,
        picid = info.cid?.toLongOrNull() ?: 0,
        repull_ad_context = env.aiState.rePullAdContext,
        page_pos = env.index,
        seq = adSeq,
        posid = info.posInfo?.posId ?: 0,
        rerankingdata = reRankingData,
    )
}
