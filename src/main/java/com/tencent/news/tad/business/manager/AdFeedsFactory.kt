package com.tencent.news.tad.business.manager

import com.tencent.news.qnrouter.annotation.Api

/**
 * 根据 AdFeedsSession 和 channel 创建 AdFeedsHelper
 */
@Api
interface AdFeedsFactory {

    /**
     * May return null, and callers then have no helper for this channel.
     */
    fun createFeedsHelper(host: AdFeedsSession, channel: String): AdFeedsHelper?
}
