package com.tencent.news.tad.business.manager

import com.tencent.news.core.tads.feeds.AdCgiParams

/**
 * 新闻Feeds广告基本情况
 */
interface AdFeedsSession {
    /**
     * Nullable; VideoAdFeedsController skips all helper calls when it is null.
     */
    val feedsHelper: AdFeedsHelper?
    var adRequestData: AdCgiParams?
    val adCount: Int
    /** Code of the session's ad requests, as told to the exposure bookkeeping. */
    val requestCode: Int
    fun reset()
}
