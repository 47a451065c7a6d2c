/*
 * Callback for a banner load. On success it rebuilds the banner map with reset on, then looks up
 * the column's items for loids 17 and 19 and hands both, either possibly null, to onUpdate. On
 * failure it only forwards the result to onFail.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.tads.feeds.AdFeedsParseResult
import com.tencent.news.core.tads.model.IKmmAdFeedsItem

private class AdArticleBannerLoadCallback(
    private val columnId: String,
    private val onUpdate: ((IKmmAdFeedsItem?, IKmmAdFeedsItem?) -> Unit)?,
    private val onFail: ((ResultEx) -> Unit)?
) : (AdFeedsParseResult?, ResultEx) -> Unit {
    override fun invoke(
        response: AdFeedsParseResult?,
        result: ResultEx
    ) {
        if (result.succeed) {
            // 解析广告（存入内存或磁盘）
            AdArticleBannerController.refreshAdItems(AdFeedsParseResult.extractOriginJson(response), true)

            // 拉取当前栏目现有广告
            val adItem = AdArticleBannerController.getAdItem(columnId, 17)
            val adRoll = AdArticleBannerController.getAdItem(columnId, 19)

            // 更新UI
            onUpdate?.invoke(adItem, adRoll)
        } else {
            onFail?.invoke(result)
        }
    }
}
