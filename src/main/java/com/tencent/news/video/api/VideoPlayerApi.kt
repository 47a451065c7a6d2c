package com.tencent.news.video.api

import com.tencent.news.qnplayer.PlayerState2 as PlayerState
import com.tencent.news.qnplayer.api.ScreenCaptureCallback
import com.tencent.news.video.VideoListener
import com.tencent.news.video.manager.VideoOpenParam
import com.tencent.news.video.manager.VideoPlayer as ManagedPlayer
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer

/**
 * Merges player state, managed playback, Playable and the TVK media-player callbacks, so one
 * object receives every player event and can also be given to AdPlayerBinder as a Playable.
 */
interface VideoPlayerApi : PlayerState, ManagedPlayer, Playable,
    ITVKMediaPlayer.OnCompletionListener,
    ITVKMediaPlayer.OnVideoPreparedListener,
    ITVKMediaPlayer.OnErrorListener,
    VideoListener,
    ITVKMediaPlayer.OnInfoListener,
    ITVKMediaPlayer.OnNetVideoInfoListener,
    ITVKMediaPlayer.OnPreAdListener,
    ITVKMediaPlayer.OnAdClickedListener,
    ITVKMediaPlayer.OnPostRollAdListener,
    ITVKMediaPlayer.OnVideoPreparingListener,
    ITVKMediaPlayer.OnSeekCompleteListener,
    ScreenCaptureCallback,
    ITVKMediaPlayer.OnPermissionTimeoutListener,
    ITVKMediaPlayer.OnVideoFrameOutListener {
    /**
     * May return null.
     */
    fun getTagBase(): String?

    /** Opens the video with the given skip positions; null opens from the start and plays. */
    fun open(videoOpenParam: VideoOpenParam?)

    /** Stops playback; isMe also resets this player's state, keepCover keeps the cover shown. */
    fun stop(isMe: Boolean, keepCover: Boolean)
}
