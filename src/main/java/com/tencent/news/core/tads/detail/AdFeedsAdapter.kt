/*
 * Implements AdFeedsSource, the contract through which feeds code asks an ad source for its title,
 * its numeric loid and its feeds item.
 */
package com.tencent.news.core.tads.detail

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.feeds.AdFeedsSource

class AdFeedsAdapter : AdFeedsSource {

    override fun getAdTitle(): String {
        TODO("Not yet implemented")
    }

    override fun getAdLoid(): Int {
        TODO("Not yet implemented")
    }

    override fun getFeedsItem(): IKmmFeedsItem {
        TODO("Not yet implemented")
    }
}
