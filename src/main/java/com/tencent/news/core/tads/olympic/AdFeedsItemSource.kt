package com.tencent.news.core.tads.olympic

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.feeds.AdFeedsSource

class AdFeedsItemSource(private val adScene: Int) : AdFeedsSource {
    override fun getFeedsItem(): IKmmFeedsItem? {
        // Only scenes 2 and 3 take the feeds item from adSource; every other scene gets null.
        if (adScene == 3 || adScene == 2) {
            return OlympicPullingManager.adSource?.getFeedsItem()
        }
        return null
    }
}
