/*
 * Router API of boolean checks for orientation, fullscreen, mute and danmaku support.
 */
package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoFeatureFlags {
    fun isSupportLandscape(): Boolean
    fun isSupportPortrait(): Boolean
    fun isSupportFullscreen(): Boolean
    fun isSupportMute(): Boolean
    fun isSupportDanmaku(): Boolean
}
