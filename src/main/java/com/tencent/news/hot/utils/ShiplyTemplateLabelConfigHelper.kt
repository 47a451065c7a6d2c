/*
 * Finds the day and night left images for an article type in a remotely delivered label config
 * list, which is created lazily on first access.
 */
package com.tencent.news.hot.utils

import com.tencent.news.config.rdelivery.RDeliveryConfigItem

/**
 * 影舟模版配置的 label
 */
object ShiplyTemplateLabelConfigHelper {

    val config by lazy { RDeliveryConfigItem<LabelConfigList>(LabelConfigList::class.java, "hotspot_template_label_left_img") }

    @Synchronized
    fun findLeftImages(articleType: String): Pair<String?, String?>? {
        // The first matching entry wins, and the result is null when the config value is absent or
        // nothing matches.
        return config.value?.firstOrNull { it.articleType == articleType }?.run {
            leftImg to leftImgNight
        }
    }
}
