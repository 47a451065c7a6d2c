/*
 * Holds a player, its video view base, a vid and a VideoUiData listener through paired setters and
 * getters; every held value may be null.
 */
package com.tencent.news.video.api

import com.tencent.news.video.ui.VideoUiData
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase

interface VideoPlayerHolder {
    fun getPlayer(): VideoPlayerApi?
    fun getVideoView(): ITVKVideoViewBase?


    fun setVid(vid: String?)
    fun setPlayer(player: VideoPlayerApi?)
    fun setVideoViewListener(listener:VideoUiData?)
    fun setVideoViewBase(videoViewBase: ITVKVideoViewBase?)

    fun getVideoViewListener(): VideoUiData?

}
