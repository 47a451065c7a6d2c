/*
 * Top-level checks that combine PreloadConfig's video limit time with remote switches to decide
 * whether preloading may run.
 */
@file:JvmName("VideoPreloadSwitchKt")

package com.tencent.news.video.preload

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.VideoFeatureFlags

/**
 * The switch is read once, on first use, and kept for the rest of the process.
 */
private val enablePreloadCgiWhenLimit by lazy {
    RDConfig.getSwitch("video_preload_cgi_when_limit", true)
}

/**
 * During limit time this is false. Outside it, type-1 items always pass.
 */
fun canPreloadItem(item: PreloadItem): Boolean {
    return !PreloadConfig.isVideoLimitTime() &&
            (Services.call(VideoFeatureFlags::class.java).isSupportPortrait() || item.type == 1)
}

fun isCgiWhenLimitEnabled(): Boolean = enablePreloadCgiWhenLimit

/**
 * This is true only during limit time with the CGI switch off.
 */
fun shouldPreload(): Boolean {
    return PreloadConfig.isVideoLimitTime() && !isCgiWhenLimitEnabled()
}
