/*
 * Exposes the detail-page directory settings, read lazily from the remote config item
 * "detail_directory_config", with fixed defaults when the item or a field is absent; each value is
 * computed once, on first read.
 */
package com.tencent.news.module.webdetails.contenttab

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object ContentTabConfigHelper {

    /**
     * A missing or non-numeric value, such as "abc", gives 0.4.
     */
    val articleScrollPercent by lazy {
        instance.value?.articleScrollPercent?.toFloatOrNull() ?: 0.4f
    }

    /**
     * Only 1 enables it; null or any other number disables it.
     */
    val enableDetailDirectory by lazy {
        instance.value?.enableDetailDirectory == 1
    }

    val lottieUrl by lazy {
        instance.value?.lottieUrl
            ?: "https://cdn.example/lottie/content_tab_chapter.lottie"
    }

    val titleText by lazy {
        instance.value?.titleText ?: "章节"
    }

    /**
     * Read from its own float key, not from the shared config item.
     */
    val contentTabRightShowPercent by lazy {
        RDConfig.getFloat("content_tab_right_show", 0.7f)
    }

    val instance by lazy { RDeliveryConfigItem(ContentTabConfig::class.java, "detail_directory_config") }
}
