/*
 * Answers VideoDisplayStatus queries by delegating to VideoAutoPlayPolicy: overall visibility
 * follows the auto-play setting, and per-channel display follows that channel's rule.
 */
package com.tencent.news.kkvideo.impl

import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoDisplayStatus

@Service
class VideoFeatureServiceImpl : VideoDisplayStatus {

    override fun isVisible() = VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()

    override fun isDisplayed(channelId: String): Boolean {
        return VideoAutoPlayPolicy.isChannelAutoPlayAllowed(channelId)
    }
}
