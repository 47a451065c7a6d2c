/*
 * Copies an IpInfo field by field and returns null for a null receiver; ipDesc stays empty, and
 * videoOrderInfo is the same shared object rather than a copy.
 */
@file:JvmName("IpInfoKt")

package com.tencent.news.model.pojo.video

fun IpInfo?.clone(): IpInfo? {
    if (this == null) return null
    return IpInfo().also {
        it.ipName = this.ipName
        it.ipId = this.ipId
        it.spId = this.spId
        it.seasonId = this.seasonId
        it.seasonName = this.seasonName
        it.indexName = this.indexName
        it.subIndexName = this.subIndexName
        it.needLocate = this.needLocate
        it.sceneName = this.sceneName
        it.ipScheme = this.ipScheme
        it.videoOrderInfo = this.videoOrderInfo
    }
}
