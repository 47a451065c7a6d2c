package com.tencent.news.video.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * Whether video auto play shows at all, and in one channel.
 */
@Api
interface VideoDisplayStatus {
    fun isVisible(): Boolean

    fun isDisplayed(channelId: String): Boolean
}
