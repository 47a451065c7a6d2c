/*
 * Exposes detail-page display settings read from the remote config item keyed
 * detail_upgrade_config, each with a fallback used when the config value is null.
 */
package com.tencent.news.ui.config

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object NewsDetailUpgradeConfig {
    /**
     * Each property below is lazy, so it reads this item once on first access and keeps that
     * result, and later config updates are not seen.
     */
    private val upgradeConfig = RDeliveryConfigItem(UpgradeConfig::class.java, "detail_upgrade_config")

    /**
     * 是否为加粗字体
     */
    val boldFont: Boolean by lazy {
        upgradeConfig.value?.boldFont ?: true
    }

    /**
     * 字体缩放倍率参数
     */
    val fontSize: Int by lazy {
        upgradeConfig.value?.fontSize ?: 0
    }

    val textAlignment: Int by lazy {
        upgradeConfig.value?.textAlignment ?: 0
    }

    val textColor: String by lazy {
        upgradeConfig.value?.textColor ?: ""
    }
    val nightTextColor: String by lazy{
        upgradeConfig.value?.nightTextColor ?: ""
    }
    val linkTextColor: String by lazy{
        upgradeConfig.value?.linkTextColor ?: ""
    }
    val nightLinkTextColor: String by lazy{
        upgradeConfig.value?.nightLinkTextColor ?: ""
    }
}
