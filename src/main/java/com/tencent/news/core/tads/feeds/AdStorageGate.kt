/*
 * Decides order storage by passing both arguments straight to AdAiConfig.isAiEnabledForLoid.
 */
package com.tencent.news.core.tads.feeds

/** Feeds 广告存储门禁 */
object AdStorageGate {
    fun isOrderStored(
        videoItemCgiType: Int,
        orderId: String,
    ): Boolean = AdAiConfig.isAiEnabledForLoid(videoItemCgiType, orderId)
}
