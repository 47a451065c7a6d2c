/*
 * Derives an entry title, jump URL and availability flag from the first entry of a lazily created
 * config item.
 */
package com.tencent.news.ui

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.l3.privacy.PrivacyStringRes
import com.tencent.news.utils.AppUtil

/**
 * 开发者分发应用列表配置
 */
internal object AdDistAppListConfig {
    val config by lazy {
        RDeliveryConfigItem<ConfigList>(ConfigList::class.java, "ad_dist_app_list_config")
    }

    /**
     * A null switchValue counts as off, and a missing first entry leaves jumpUrl empty, so either
     * makes this false.
     */
    val isAvailable get() = config.switchValue == true && jumpUrl.isNotBlank()

    val firstItem get() = config.value?.firstOrNull()

    val entryTitle get() = firstItem?.entry_title.orEmpty()
        .ifBlank { AppUtil.getString(PrivacyStringRes.privacyTitle) }

    val jumpUrl get() = firstItem?.jump_url.orEmpty()
}
