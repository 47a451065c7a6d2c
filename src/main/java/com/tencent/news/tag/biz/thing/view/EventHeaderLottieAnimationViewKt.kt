/*
 * Remote flag deciding whether header animations loop, read once and defaulting to true.
 */
@file:JvmName("EventHeaderLottieAnimationViewKt")

package com.tencent.news.tag.biz.thing.view

import com.tencent.news.config.rdelivery.RDConfig

val eventHeaderLottieLoop by lazy {
    RDConfig.getBoolean("event_header_lottie_loop", true)
}
