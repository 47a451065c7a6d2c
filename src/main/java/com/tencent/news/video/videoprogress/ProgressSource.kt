/*
 * Contract for a progress hub that registers listeners, takes played-time deltas and position
 * updates, and exposes a ProgressListener.
 */
package com.tencent.news.video.videoprogress

interface ProgressSource {
    fun addListener(listener: PlayProgressListener?)
    fun removeListener(listener: PlayProgressListener?)
    fun reportProgress(delta: Long, accuDelta: Long)
    fun updatePlayedTime(playedTime: Long, totalDuration: Long, danmuCurrPostion: Int)
    val progressListener: ProgressListener?
}
