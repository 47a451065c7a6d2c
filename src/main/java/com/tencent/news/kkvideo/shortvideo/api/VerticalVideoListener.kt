/*
 * Extends ShortVideoContainer with setters a vertical-video player takes: a nullable
 * RecommendCallbacks, its VerticalVideoPagerAdapter, and a callback that receives GrowthVideoInfo.
 */
package com.tencent.news.kkvideo.shortvideo.api

import com.tencent.news.kkvideo.recommend.RecommendCallbacks
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPagerAdapter
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo

/**
 * 放出竖屏播放器的监听事件
 */
interface VerticalVideoListener: ShortVideoContainer {

    fun setRecommendCallback(recommendCallbacks: RecommendCallbacks?)

    fun setPagerAdapter(adapter: VerticalVideoPagerAdapter)

    fun onGrowthVideoInfo(growthVideoInfo: GrowthVideoInfo)
}
