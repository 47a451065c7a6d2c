package com.tencent.news.ads.api

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.core.tads.feeds.AdCgiParams
import com.tencent.news.core.tads.feeds.AdFeedsRequest
import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.core.tads.feeds.AdReplaceListener
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.business.manager.AdFeedsHelper
import com.tencent.news.tad.common.data.IAdvert

/**
 * Stand-in for the ad module's feed-stream ad controller (the ad service, module "L5_tads", is not
 * rebuilt): no ad SDK is present, so there are no ads: a loader that it creates asks for none
 * (empty ad request data), loads none and fills none into a list; no ad link or ad jump opens, no
 * intent is taken, the stream key is empty, and page, channel, lifecycle and time records go
 * nowhere.
 */
class AdStreamControllerImpl : AdStreamController {
    override fun attachLifecycle(lifecycle: PageLifecycle) {
    }

    override fun openAdLink(context: Context?, url: String?, data: Item?, itemClickData: Intent?) {
    }

    override fun setPageId(pageId: String?) {
    }

    override fun setChannelId(channelId: String) {
    }

    override fun onChannelChanged(channel: IChannelModel) {
    }

    override fun onAdvertReady(advert: IAdvert) {
    }

    override fun getStreamKey(): String = ""

    override fun createAdLoader(channel: IChannelModel?, streamKey: Int, pageKey: String): AdFeedsHelper = NoAdFeedsHelper()

    override fun canHandleIntent(intent: Intent?, context: Context?): Boolean = false

    override fun startStreamAdJump(context: Context, item: IKmmAdFeedsItem, pageId: String) {
    }

    override fun onResume() {
    }

    override fun addAdListener(record: AdTimeRecord) {
    }

    override fun observeLifecycle(owner: LifecycleOwner) {
    }

    override fun clear() {
    }

    /**
     * The loader of a stream with no ads: its ad request data is empty, so none is sent, and its
     * holder stays empty.
     */
    private class NoAdFeedsHelper : AdFeedsHelper {
        private val holder = AdLoidHolder()

        override fun loadAds(request: AdFeedsRequest, store: AdStore2?) {
        }

        override fun fillAdsIntoList(list: MutableList<Item>, py: List<Item>?): List<Any> = emptyList()

        override fun replaceFeedItem(newItem: IKmmFeedsItem) {
        }

        override fun setAdListener(listener: AdReplaceListener?) {
        }

        override fun createAdReqData(channel: Int, pageNo: Int, loid: Int): AdCgiParams =
            AdCgiParams(request = AdFeedsRequest(), adReqData = "")

        override fun getAdHolder(): AdLoidHolder = holder
    }
}
