/*
 * Router-registered service that reports the video ad id straight from VideoAdHolder, so it is
 * null until that value is set.
 */
package com.tencent.news.ads.videoad

import com.tencent.news.ads.api.video.VideoAdInfo
import com.tencent.news.qnrouter.annotation.Service

@Service
class VideoAdProvider: VideoAdInfo {
    override fun getVideoAdId(): String? {
        return VideoAdHolder.getValue()
    }
}
