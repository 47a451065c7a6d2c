/*
 * Chooses how casting is limited for a video. An item whose screening id contains a fixed id
 * disables casting. Otherwise the video info's vod encryption value or its stream secret picks an
 * encryption strategy, and if none of them match the result is NONE.
 */
package com.tencent.news.video.cast.model

import com.tencent.news.cast.CastLogger
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo
import java.util.Locale

/**
 * Case-insensitive substring match; a null item, a missing union extra or a null id gives false.
 */
fun Item?.isScreeningMatch(): Boolean {
    val unionExtra = this?.playVideoInfo?.unionExtra ?: return false
    return unionExtra.isScreeningId?.let {
        StringUtil.contains(it.lowercase(Locale.ROOT), screeningId.lowercase(Locale.ROOT))
    }.isTrue()
}

fun TVKNetVideoInfo?.resolveLimitStrategy(item: Item? = null): CastLimitStrategy {
    CastLogger.logForce("CastLimitStrategy", "item switch: ${item?.playVideoInfo?.unionExtra?.isScreeningId}, enc: ${this?.vodEncryption}")
    return when {
        // The screening check comes first, so it overrides every encryption rule; stream secret 1
        // and 2 below both give live encryption.
        item.isScreeningMatch() -> CastLimitStrategy.DISABLE
        this?.vodEncryption == strongEncryptionVal -> CastLimitStrategy.STRONG_ENCRYPTION
        this?.vodEncryption == weakEncryptionVal -> CastLimitStrategy.WEAK_ENCRYPTION
        this != null && streamSecret == 1 -> CastLimitStrategy.LIVE_ENCRYPTION
        this != null && streamSecret == 2 -> CastLimitStrategy.LIVE_ENCRYPTION
        else -> CastLimitStrategy.NONE
    }
}

private val strongEncryptionVal: String = "8265900"
private val weakEncryptionVal: String = "8265899"
private val screeningId = "8194097"
