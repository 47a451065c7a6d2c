package com.tencent.news.dailysign

import com.tencent.news.config.rdelivery.RDConfig

/** 每日签到海报背景图地址 */
private val bgUrlLazy = lazy {
    // Read from remote config on first access only; the default URL is used when the key has no
    // value.
    RDConfig.getStringOrDefault("qn_daily_sign_poster_bg_url", "https://static.example/reshub/commonfile/blur_bg_64.png")
}

/**
 * Delegates to the lazy holder, so every later read returns the first value fetched in this
 * process.
 */
val bgUrl by bgUrlLazy
