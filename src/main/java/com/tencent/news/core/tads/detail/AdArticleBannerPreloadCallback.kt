/*
 * After a successful preload parse, rebuilds the banner map with reset on, passing the response's
 * origin JSON as the column argument. A failed result is ignored, since there is no failure
 * callback.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.tads.feeds.AdFeedsParseResult

object AdArticleBannerPreloadCallback : (AdFeedsParseResult?, ResultEx) -> Unit {
    override fun invoke(
        response: AdFeedsParseResult?,
        result: ResultEx
    ) {
        if (result.succeed) {
            AdArticleBannerController.refreshAdItems(AdFeedsParseResult.extractOriginJson(response), true)
        }
    }
}
