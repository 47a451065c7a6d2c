/*
 * Reads the slogan line limit from remote config on first use, defaulting to 3, then caches it.
 */
@file:JvmName("DailySignViewHolderKt")

package com.tencent.news.share.dailysignpager

import com.tencent.news.config.rdelivery.RDConfig

private val sloganLimitLazy = lazy {
    RDConfig.getInt("qn_daily_sign_slogan_limit_line", 3)
}

fun getSloganLimit(): Int = sloganLimitLazy.value

fun getDailySignSloganLimit(): Int {
    return getSloganLimit()
}
