package com.tencent.news.user.medal.api

import com.tencent.news.utils.adapt.AdaptStrategy

/**
 * Fixed medal edge lengths, passed through AdaptStrategy.DensityUtils.dpToPx and computed once when the object is
 * first used. Changing the adapt strategy at runtime does not update them.
 */
object MedalDimens {

    @JvmField
    val medalSizeLarge = AdaptStrategy.DensityUtils.dpToPx(38)

    @JvmField
    val medalSizeSmall = AdaptStrategy.DensityUtils.dpToPx(16)

    @JvmField
    val medalSizeXLarge = AdaptStrategy.DensityUtils.dpToPx(40)

    @JvmField
    val medalSizeMini = AdaptStrategy.DensityUtils.dpToPx(18)

    /**
     * This is the smallest size here; the ascending order is 11, 16, 18, 38, 40.
     */
    @JvmField
    val medalSizeTiny = AdaptStrategy.DensityUtils.dpToPx(11)
}
