package com.tencent.news.video.cast.entry

import com.tencent.news.config.rdelivery.RDConfig

/** 投屏功能开关 */
fun isCastFeatureEnabled() = isTvProjectionEnabled()

/** 电视投屏开关 */
fun isTvProjectionEnabled() = RDConfig.getLegacySwitch("enableTVProjection", true)
