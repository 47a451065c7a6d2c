/*
 * Supplies the default package name for AdAiData and turns an ad order into the location record
 * used for re-pulled ads.
 */
@file:JvmName("AdAiDataKt")

package com.tencent.news.core.tads.model

import com.tencent.news.core.FeatureSwitches

/**
 * Picks one of two fixed package names according to the news-package feature switch.
 */
internal fun getDefaultPackageName(): String {
    return if (FeatureSwitches.isNewsPackage()) "com.tencent.news" else "com.tencent.info"
}

fun IKmmAdOrder.toAdRePullLocInfo(): AdRePullLocInfo {
    return AdRePullLocInfo(
        aid = getAdOid().toLongOrNull() ?: 0,
        cid = info.cid.toLongOrNull() ?: 0,
        rePullAdContext = env.aiState.rePullAdContext,
        index = env.index,
        absSeq = getAdSeq(),
        amsPosId = info.posInfo?.posId ?: 0,
        reRankingData = getReRankingData(),
    )
}
