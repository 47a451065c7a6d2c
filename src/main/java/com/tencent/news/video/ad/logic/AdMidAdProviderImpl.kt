/*
 * Supplies mid-roll video ads by handing each item to VideoMidAdManager.findOutBoxAd.
 */
package com.tencent.news.video.ad.logic

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.ad.VideoAdController
import com.tencent.news.video.ad.VideoAdProvider
import com.tencent.news.video.ad.config.VideoMidAd

@Service
class AdMidAdProviderImpl : VideoAdProvider {
    override fun getMidAdForItem(item: Item?): VideoMidAd? {
        return VideoMidAdManager.findOutBoxAd(item)
    }

    /**
     * Each read of adController builds a new VideoMidAdManager, so two reads do not share a
     * controller.
     */
    override val adController: VideoAdController
        get() = VideoMidAdManager()
}
