package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

/**
 * 上滑提示的远端配置（展示次数、未上滑次数的上限）
 */
private val scrollGuideConfig by lazy {
    RDeliveryConfigItem(CareScrollGuideConfig::class.java, "care_scroll_guide_config")
}

/**
 * 远端未下发或解析失败时用默认配置
 */
fun getGuideConfigOrDefault(): CareScrollGuideConfig = scrollGuideConfig.value ?: CareScrollGuideConfig()
