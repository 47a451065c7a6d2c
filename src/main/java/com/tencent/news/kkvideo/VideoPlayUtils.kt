/*
 * Looks up the VideoPlayer stored under DataKey.VIDEO_PLAY_LOGIC in a context that is a DataStore.
 * A context that is not a DataStore, or a stored value that is not a VideoPlayer, gives null or
 * false.
 */
package com.tencent.news.kkvideo

import android.content.Context
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore

/**
 * 判断是否在播放
 */
object VideoPlayUtils {
    fun isContextFullScreen(context: Context?): Boolean {
        return (context as? DataStore)?.getValue(DataKey.VIDEO_PLAY_LOGIC)
            ?.let { it as? VideoPlayer }
            ?.isFullScreen == true
    }

    @JvmStatic
    fun getVideoPlayer(context: Context?): VideoPlayer? {
        return (context as? DataStore)?.getValue(DataKey.VIDEO_PLAY_LOGIC) as? VideoPlayer
    }

    @JvmStatic
    fun isInCardPlaying(videoPlayer: VideoPlayer): Boolean {
        return if (videoPlayer.isPlaying) {
            val item = videoPlayer.currentItem
            val contextInfo = item?.contextInfo
            // True only while playing an item whose contextInfo marks it as inside a card list.
            item != null && contextInfo != null && contextInfo.insideCardList
        } else {
            false
        }
    }
}
