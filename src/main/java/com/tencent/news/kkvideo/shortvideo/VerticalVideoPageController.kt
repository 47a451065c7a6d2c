/*
 * Extends the page contract with resetting and muting for callers that control playback.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VerticalVideoPageController : VerticalVideoPage {
    fun reset()

    /**
     * 设置是否静音
     */
    fun setMuted(isMuted: Boolean)
}
