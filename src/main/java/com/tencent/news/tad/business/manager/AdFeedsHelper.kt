/*
 * Contract for loading feed ads, merging them into an Item list, swapping feed items and building
 * ad request parameters.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.core.tads.feeds.AdCgiParams
import com.tencent.news.core.tads.feeds.AdFeedsRequest
import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.core.tads.feeds.AdReplaceListener
import com.tencent.news.model.pojo.Item

interface AdFeedsHelper {

    fun loadAds(request: AdFeedsRequest, store: AdStore2?)

    /**
     * Takes the mutable list to fill plus an optional second list, and returns a List<Any> rather
     * than the list it was given.
     */
    fun fillAdsIntoList(list: MutableList<Item>, py: List<Item>?): List<Any>

    /**
     * VideoAdFeedsController calls setAdListener just before this.
     */
    fun replaceFeedItem(newItem: IKmmFeedsItem)

    fun setAdListener(listener: AdReplaceListener?)

    /**
     * pageNo and loid default to 0, so callers may pass only the channel.
     */
    fun createAdReqData(channel: Int, pageNo: Int = 0, loid: Int = 0): AdCgiParams

    fun getAdHolder(): AdLoidHolder
}
