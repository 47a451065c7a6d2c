/*
 * Reads the v2 pull-footer switch once and caches it; it defaults to true when unset.
 */
package com.tencent.news.utils

import com.tencent.news.config.rdelivery.RDConfig

private val enableNewsListItemPullFooterV2Lazy = lazy {
    RDConfig.getBoolean("enable_news_list_item_pull_footer_v2", true)
}

fun enableNewsListItemPullFooterV2() = enableNewsListItemPullFooterV2Lazy.value
