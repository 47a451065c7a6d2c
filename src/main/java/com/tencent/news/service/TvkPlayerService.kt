/*
 * Declares, as a router API, the calls a video player service exposes: reading quality, play
 * state, duration and position; fetching video info or a play URL by vid; reporting player errors;
 * and release.
 */
package com.tencent.news.service

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * Both fetch methods take the same user info, vid and callback. Callers receive TVKNetVideoInfo
 * only through the callback, never as a return value.
 */
@Api
interface TvkPlayerService {

    /**
     * 获取播放器当前播放的视频清晰度
     */
    fun getVideoQuality(): Int

    /**
     * 获取播放器播放状态
     */
    fun getPlayState(): Int

    /**
     * 获取视频总时长
     */
    fun getDurationMillis(): Long

    /**
     * 获取当前播放位置
     */
    fun getPosition(): Long

    /**
     * 获取视频播放信息
     */
    fun fetchVideoInfo(
        userInfo: TVKUserInfo,
        vid: String,
        callback: (TVKNetVideoInfo) -> Unit
    )

    /**
     * 获取视频播放地址
     */
    fun fetchPlayUrl(
        userInfo: TVKUserInfo,
        vid: String,
        callback: (TVKNetVideoInfo) -> Unit
    )

    /**
     * 播放器发生错误
     */
    fun onPlayError(
        error: Int,
        infoCode: Int,
        extraInfo: String
    )

    /**
     * 摧毁TVK播放器
     *
     */
    fun release()
}
