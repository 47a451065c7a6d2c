package com.tencent.news.video.ad

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.ad.config.VideoMidAd

/**
 * 视频广告提供者接口
 */
@Api
interface VideoAdProvider {

    /**
     * 获取视频广告控制器
     */
    val adController: VideoAdController

    /**
     * 获取视频中贴广告
     */
    fun getMidAdForItem(item: Item?): VideoMidAd?
}
