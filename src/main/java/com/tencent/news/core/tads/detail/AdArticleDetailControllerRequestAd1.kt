/*
 * Wraps a feed response handler so that comment order info is built from the detail controller's
 * title and feeds item before onResponse receives the unchanged value and result.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.tads.feeds.AdFeedsParseResult
import com.tencent.news.core.tads.feeds.storage.CommentOrderInfoBuilder

private class AdArticleDetailControllerRequestAd1(
    private val controller: AdArticleDetailController,
    private val onResponse: (AdFeedsParseResult?, ResultEx) -> Unit
) : (AdFeedsParseResult?, ResultEx) -> Unit {
    override fun invoke(
        value: AdFeedsParseResult?,
        resultEx: ResultEx
    ) {
        // Runs for both success and failure, because resultEx is never checked.
        CommentOrderInfoBuilder.buildCommentInfo(controller.getAdTitle(), controller.getFeedsItem())
        onResponse(value, resultEx)
    }
}
