/*
 * Decide whether a game gift pack may be shown. The pack needs a non-empty description and report
 * data, and the order needs an ad index outside excluded positions.
 */
@file:JvmName("KmmAdVideoGameDtoKt")

package com.tencent.news.core.tads.model.interact

import com.tencent.news.core.tads.constants.AdLoid
import com.tencent.news.core.tads.model.IKmmAdOrder

private const val VALID_DESC_LENGTH = 8

fun IKmmAdVideoGameDto.validAdGameGiftPackInfo(): Boolean {
    return this.appGameGiftPackDesc.isNotEmpty() && this.appGameGiftByPass.isNotEmpty()
}

/**
 *  是否可以在指定的位置展示广告领取礼包
 */
fun IKmmAdOrder?.canShowAdGameGiftPack(): Boolean {
    // Without an order or ad index, the pack is not shown.
    val adIndex = this?.adIndex ?: return false
    // 视频频道 loid 为 1 的位置不展示
    if (adIndex.adChannel == "news_video_top" && adIndex.loid == 1) {
        return false
    }
    // 特殊位置不展示
    return !AdLoid.isSpecialLoc(adIndex.loid)
}
