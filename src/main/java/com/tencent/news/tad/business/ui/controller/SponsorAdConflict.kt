/*
 * Reads the remote sponsor-ad conflict switch once, on first access, defaulting to false.
 */
package com.tencent.news.tad.business.ui.controller

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 获取 [RDConfig] 开关
 */
private val enableConflict by lazy {
    RDConfig.getSwitch("enable_sponsor_ad_conflict", false)
}
