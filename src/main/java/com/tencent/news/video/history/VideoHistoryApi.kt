/*
 * Declares one call that reports a video's current play position under an optional video id.
 */
package com.tencent.news.video.history

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoHistoryApi {

    /**
     * 更新进度
     */
    fun updatePlayPosition(position: Long, videoId: String?)

}
