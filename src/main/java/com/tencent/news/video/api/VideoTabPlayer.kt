/*
 * Configures a video tab player with its cell, navigator and tab listeners, the tab host callback
 * and visibility; the listener setters accept null, while getPlayerConfig returns a non-null
 * VideoPlayer.
 */
package com.tencent.news.video.api

import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.VideoDetailNavigator
import com.tencent.news.kkvideo.videotab.ChannelAware
import com.tencent.news.kkvideo.videotab.VideoTabHost
import com.tencent.news.video.list.cell.VideoListCell

interface VideoTabPlayer {
    fun setCellListener(listener: VideoListCell?)
    fun setPlayerCallback(callback: VideoDetailNavigator?)
    fun getPlayerConfig(): VideoPlayer
    fun setVideoTabListener(aware: ChannelAware?)
    fun setVisible(videoTabVisible: Boolean)
    fun setVideoTabCallback(callback: VideoTabHost?)
}
