/*
 * Implements the playback manager service by forwarding to VideoPlaySwitcher, which switches the
 * play logic on a player, and to PlayerRegistry, which finds a player for a context. Start and
 * switch act on a player the caller already holds, while reset first looks one up from the
 * context.
 */
package com.tencent.news.video.impl

import android.content.Context
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.playlogic.PlayerRegistry
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoPlaybackManager
import com.tencent.news.video.playlogic.VideoPlayLogic

@Service
class VideoPlayLogicService : VideoPlaybackManager {
    override fun startPlayback(player: VideoPlayer, playLogic: VideoPlayLogic?) {
        VideoPlaySwitcher.switchPlayLogic(player, playLogic)
    }

    override fun resetPlayback(context: Context?, playLogic: VideoPlayLogic?) {
        // If the registry finds no player for the context, reset returns without switching
        // anything.
        val player = getPlayerKernel(context) ?: return
        VideoPlaySwitcher.switchPlayLogic(player, playLogic)
    }

    override fun switchPlayback(
        player: VideoPlayer,
        playLogic: VideoPlayLogic?,
        enableCache: Boolean
    ) {
        // Only this path passes enableCache through; start and reset leave it to the switcher's
        // default.
        VideoPlaySwitcher.switchPlayLogic(player, playLogic, enableCache)
    }

    override fun getPlayerKernel(context: Context?): VideoPlayer? {
        return PlayerRegistry.findByContext(context)
    }
}
