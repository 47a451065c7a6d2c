/*
 * Wraps a VideoPlayer, freezing it at construction and scheduling itself to run two seconds later;
 * run frees the wrapped player. detachPlayer, drop and freePlayer first pass this runnable to
 * postToEntryQueue, then forward to the wrapped player. The remaining members forward directly.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.extension.postDelayed
import com.tencent.news.extension.SchedulerDispatch.postToEntryQueue
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.api.VideoPlayerHolder

class PlayerDelegate internal constructor(player: VideoPlayer) : VideoPlayer, Runnable {

    private var player: VideoPlayer

    init {
        this.player = player
        // The player is frozen before the delayed task is posted, so it is frozen from the moment
        // the delegate exists.
        frozenPlayer()
        postDelayed(this, 2 * 1000L);
    }

    override fun detachPlayer(type: Int): VideoPlayerHolder {
        // Drops the pending two-second free before detaching, so the detached player is not freed.
        postToEntryQueue(this)
        return player.detachPlayer(type)
    }

    override fun drop() {
        postToEntryQueue(this)
        player.drop()
    }

    override fun freePlayer() {
        postToEntryQueue(this)
        player.freePlayer()
    }

    override fun frozenPlayer() {
        player.frozenPlayer()
    }

    override fun isFrozen(): Boolean {
        return player.isFrozen()
    }

    override fun isPlayerAccept(playerName: String?): Boolean {
        return player.isPlayerAccept(playerName)
    }

    /**
     * Calls the wrapped player's freePlayer, not this class's override, so running it does not
     * hand the runnable to postToEntryQueue again.
     */
    override fun run() {
        player.freePlayer()
    }
}
