/*
 * Worker-thread player callbacks with empty defaults, so implementers override only the events
 * they need.
 */
package com.tencent.news.cast.api

import androidx.annotation.WorkerThread

interface PlayerListener {
    @WorkerThread
    fun onPlayerEvent(event: PlayerEvent?, videoInfo: VideoInfo2?) {
    }

    @WorkerThread
    fun onVolumeChanged(volume: VolumeChange?) {
    }

    @WorkerThread
    fun onExit() {
    }
}
