/*
 * Derives navigation state for the QA detail page from a route Bundle. Building it from a Bundle
 * also marks the routed answer read and posts a list write-back event as side effects.
 */
package com.tencent.news.qa.state

import android.os.Bundle
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qa.isCardBundle
import com.tencent.news.shareprefrence.NewsReadStore
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 导航状态
 */
data class RouterInfoState(
    val routerAnswerId: String = "",
    val routerAnswerStatus: Int = 0,
    val pageJumpAction: Int = 4,
    val isCardMode: Boolean = true,
    val channel: String = "",
    val singleCard: Boolean = false,
) {
    constructor(bundle: Bundle) :
            this(
                routerAnswerId = bundle.getDetailItem()?.id.orEmpty().apply {
                    // Only a non-empty id is marked read and broadcast, so a bundle without a
                    // detail item has no side effects.
                    if (this.isNotEmpty()) {
                        NewsReadStore.markKeyRead(this)
                        bundle.getDetailItem()?.id?.let { ListWriteBackEvent.create(1).setKey(it).post() }
                    }
                },
                routerAnswerStatus = bundle.getDetailItem()?.let {
                    ItemClassifier.getArticleStatus(it).toInt()
                } ?: 0,
                pageJumpAction = when {
                    // Flags are checked in priority order: a bundle with both show_publish_dialog
                    // and should_scroll_to_comment set yields 1. With none of the three set, the
                    // action is 4, matching the field default.
                    bundle.getBoolean("show_publish_dialog") -> 1
                    bundle.getInt("is_comment") == 1 -> 2
                    bundle.getBoolean("should_scroll_to_comment") -> 3
                    else -> 4
                },
                isCardMode = bundle.isCardBundle(),
                channel = bundle.getString("com.tencent_news_detail_chlid", ""),
                singleCard = bundle.isCardBundle() && ClientExpHelper.isQaDetailStyleOne(),
            )
}
