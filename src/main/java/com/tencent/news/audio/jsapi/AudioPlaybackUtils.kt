/*
 * Java-callable static helpers that hand out the shared playlist and audio manager singletons and
 * derive simple playback flags from them.
 */
package com.tencent.news.audio.jsapi

import com.tencent.news.audio.channel.AudioChannelManager
import com.tencent.news.audio.channel.RadioPlayListFetcher
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.tingting.play.PlayListManager

object AudioPlaybackUtils {
    private val player = PlayListManager.getInstance()
    private val audioManager = AudioPlayerManager.getInstance()

    /**
     * Collapses the manager state into a two-value code: a state of 3 gives 1, and any other state
     * gives 2.
     */
    @JvmStatic
    fun getPlayState(): Int = if (audioManager.getPlayerState() == 3) 1 else 2

    @JvmStatic
    fun getCurrentProgress(): Long = audioManager.progress

    /**
     * True when the channel manager finds no previous item.
     */
    @JvmStatic
    fun isNoChannelPlaying(): Boolean = AudioChannelManager.findPreviousItem() == null

    /**
     * True only when there is no next channel item and the radio fetcher's hasNext is also false.
     */
    @JvmStatic
    fun isNothingToPlay(): Boolean =
        AudioChannelManager.findNextItem() == null && !RadioPlayListFetcher.hasNext

    @JvmStatic
    fun getPlayer(): PlayListManager = player

    @JvmStatic
    fun getAudioManager(): AudioPlayerManager = audioManager

    /**
     * Alias of getPlayState, so both names always return the same code.
     */
    @JvmStatic
    fun getPlayStateCode(): Int = getPlayState()

    @JvmStatic
    fun getProgressMillis(): Long = getCurrentProgress()
}
