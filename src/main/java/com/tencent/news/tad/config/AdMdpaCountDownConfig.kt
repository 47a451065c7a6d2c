/*
 * Reads the mdpa countdown length in milliseconds once, lazily, from remote config, and exposes it
 * through a single getter.
 */
package com.tencent.news.tad.config

import com.tencent.news.config.rdelivery.RDConfig

/**
 * mdpa 样式的倒计时时长(毫秒)，配置值不大于 0 时使用默认的 15 秒
 */
private val countDownTimeMdpaMS by lazy {
    val readConfig = RDConfig.getLong("ad_tab2_mdpa_countdown_tiem", 15 * 1000L)
    // A missing, zero or negative value all become 15000, so callers never get a non-positive
    // duration.
    if (readConfig <= 0) {
        15 * 1000L
    } else {
        readConfig
    }
}

// 避免与委托属性生成的 getter 签名冲突
@JvmName("countDownTimeMdpaMs")
fun getCountDownTimeMdpaMS() = countDownTimeMdpaMS
