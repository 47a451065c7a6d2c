/*
 * Parses two remote experiment strings into share-guide data with the shared Gson instance and
 * caches each result in its own field. Each getter reads its remote string first and returns null
 * when it is null or empty; only then does it return the cached object or parse and store a new
 * one.
 */
package com.tencent.news.video.list.cell

import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 分享引导实验数据，解析后缓存
 */
object ShareGuideExpHolder {

    private var lottieShareGuideData: VideoLottieShareGuideExpData? = null

    private var changeIconShareGuideData: VideoChangeIconShareGuideExpData? = null

    /**
     * 获取换图标服务端数据
     */
    fun getChangeIconShareGuideData(): VideoChangeIconShareGuideExpData? {
            val dataStr = ClientExpHelper.getVideoActionBarShareToWeixin()
            if (dataStr.isNullOrEmpty()) return null
            // Once a non-null object is cached, later changes to the remote string are not
            // reparsed.
            if (changeIconShareGuideData != null) return changeIconShareGuideData

            changeIconShareGuideData = GsonProvider.getGsonInstance().fromJson(dataStr, VideoChangeIconShareGuideExpData::class.java)

            return changeIconShareGuideData
        }

    /**
     * 获取短视频Lottie数据分享弹窗数据
     */
    fun getLottieShareGuideData(): VideoLottieShareGuideExpData? {
            val dataStr = ClientExpHelper.getVideoActionBarShareEnhanceAnimation()
            if (dataStr.isNullOrEmpty()) return null

            if (lottieShareGuideData != null) return lottieShareGuideData

            lottieShareGuideData = GsonProvider.getGsonInstance().fromJson(dataStr, VideoLottieShareGuideExpData::class.java)
            return lottieShareGuideData
        }
}
