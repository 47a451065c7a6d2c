/*
 * SkipHeadTailBehavior registers one of these in the shared skip-listener list, and a null player
 * turns every toggle into a no-op.
 */
package com.tencent.news.kkvideo.detail.longvideo.player

import com.tencent.news.qnplayer.tvk.PlaybackInfoSource

/** 跳过开关变化时，按开关状态把 endMs 或 0 交给播放器 */
internal class SeekOnSkipCallback(
    private val player: PlaybackInfoSource?,
    private val startMs: Long,
    private val endMs: Long
) : (Boolean) -> Unit {

    fun seekForSkip(isSkipMode: Boolean) {
        player ?: return
        if (isSkipMode) {
            player.reportRealTimeInfo(startMs, endMs)
        } else {
            player.reportRealTimeInfo(startMs, 0L)
        }
    }

    /**
     * Implementing the function type lets the object go straight into that listener list.
     */
    override fun invoke(isSkipMode: Boolean) = seekForSkip(isSkipMode)
}
