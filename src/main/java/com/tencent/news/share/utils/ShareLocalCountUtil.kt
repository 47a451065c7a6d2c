/*
 * Adds one to an item's share count in memory and posts the new total in a list write-back event.
 * The two wrappers both depend on the same remote switch, so for any switch value exactly one of
 * them acts.
 */
package com.tencent.news.share.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.share.model.ShareData

/**
 * Read once and cached for the process, so later remote changes are not seen.
 */
private val disablePreAddShareCount by lazy {
    RDConfig.getSwitch("disable_pre_add_share_count")
}

fun isPreAddShareCountDisabled() = disablePreAddShareCount

fun applyShareCount(shareData: ShareData?) {
    val newsItem = shareData?.newsItem ?: return
    if (shareData.canAddShareCount) {
        newsItem.addOneShareNum()
    }
    // The event is posted even when canAddShareCount is false, carrying the unchanged count.
    ListWriteBackEvent.create(11)
        .putLong(newsItem.id, newsItem.shareCountForInt.toLong()).post()
}

fun applyWhenPreAddEnabled(shareData: ShareData?) {
    if (isPreAddShareCountDisabled()) return
    applyShareCount(shareData)
}

fun applyWhenPreAddDisabled(shareData: ShareData?) {
    if (!isPreAddShareCountDisabled()) return
    applyShareCount(shareData)
}
