package com.tencent.news.user.medal.api

import com.tencent.news.utils.adapt.AdaptStrategy

/**
 * Fixed medal edge lengths, passed through AdaptStrategy.dp and computed once when the object is
 * first used. Changing the adapt strategy at runtime does not update them.
 */
object MedalDimens {

    @JvmField
    val medalSizeLarge = AdaptStrategy.dp(38)

    @JvmField
    val medalSizeSmall = AdaptStrategy.dp(16)

    @JvmField
    val medalSizeXLarge = AdaptStrategy.dp(40)

    @JvmField
    val medalSizeMini = AdaptStrategy.dp(18)

    /**
     * This is the smallest size here; the ascending order is 11, 16, 18, 38, 40.
     */
    @JvmField
    val medalSizeTiny = AdaptStrategy.dp(11)
}
