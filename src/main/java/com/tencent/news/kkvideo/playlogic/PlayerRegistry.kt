/*
 * Keeps a process-wide list of weak references to video players, so that one player can check the
 * others sharing its context. updatePlayer adds a player when given a logic and removes it when
 * the logic is null. Entries whose player has been collected stay in the list, but the lookups
 * skip them.
 */
package com.tencent.news.kkvideo.playlogic

import android.content.Context
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.video.playlogic.VideoPlayLogic
import java.lang.ref.WeakReference

object PlayerRegistry {
    private val playerRefs = ArrayList<WeakReference<VideoPlayer>>();

    @JvmStatic
    fun updatePlayer(player: VideoPlayer, logic: VideoPlayLogic?) {
        // The match uses equals, and this lookup keeps the same player from being added twice.
        val ref = playerRefs.find { it.get() == player };
        if (logic == null) {
            ref?.let {
                playerRefs.remove(it)
            }
        } else if (ref == null) {
            playerRefs.add(WeakReference(player))
        }
    }

    /**
     * True when a live player other than [player], registered for the same context, is playing.
     */
    @JvmStatic
    fun isOtherPlaying(player: VideoPlayer): Boolean {
        return playerRefs.any {
            val other = it.get()
            other != null && other !== player && other.context == player.context && other.isPlaying
        }
    }

    @JvmStatic
    fun findByContext(context: Context?): VideoPlayer? {
        // Returns the first registered player with an equal context.
        val ref = playerRefs.find { it.get()?.context == context };
        return ref?.get();
    }
}
