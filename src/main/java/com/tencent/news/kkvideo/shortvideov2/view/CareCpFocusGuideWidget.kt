package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

internal val rdConfig by lazy {
    RDeliveryConfigItem(CareCpFocusConfigList::class.java, "care_cp_strong_focus_config")
}

/**
 * Uses only the first entry of the remote list; a missing or empty list falls back to a default
 * CareCpFocusConfig.
 */
internal val config by lazy { rdConfig.value?.firstOrNull() ?: CareCpFocusConfig() }
