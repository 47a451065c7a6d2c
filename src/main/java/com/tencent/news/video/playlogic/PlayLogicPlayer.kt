/*
 * Joins PlayLogicHost with PlayerController into one playback contract. It adds a play state
 * query, play-list setup, a tab listener, calls that play or select an item at a position, and an
 * end-of-play hook. PlayLogicExtension extends it.
 */
package com.tencent.news.video.playlogic

import com.tencent.news.kkvideo.player.PlayerController
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item

/**
 * 播放控制
 */
interface PlayLogicPlayer : PlayLogicHost, PlayerController {
    // true 为播放状态，false 为非播放状态
    fun isPlaying(): Boolean

    fun setVideoTabListener(tab: VideoTabPlayer?)

    fun setPlayList(dataList: List<@JvmSuppressWildcards Item>?, channel: String?)

    fun playItem(item: Item?, position: Int)

    fun playWithOptions(item: Item?, position: Int, autoPlay: Boolean, forcePlay: Boolean)

    fun selectItem(item: Item?, position: Int)

    fun onPlayEnd()
}
