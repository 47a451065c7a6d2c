/*
 * Runnable that holds a tagged player; running it drops the player and removes its key from
 * PlayerEntryCache.
 */
package com.tencent.news.video

import com.tencent.news.video.api.VideoPlayer

class PlayerEntry : Runnable {
    /**
     * tag and player must be assigned before run is called, or the lateinit access throws.
     */
    lateinit var tag: String
    lateinit var player: VideoPlayer
    var entryKey: Int = 0

    override fun run() {
        player.drop()
        PlayerEntryCache.entries.remove(entryKey)
    }
}
