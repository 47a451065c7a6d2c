/*
 * Handles press-driven double-speed playback. A press sets the speed to 2x, first saving the
 * current speed when asked. A release replaces any pending task with a new repeating task that
 * steps the position back. Stop hands over the pending task, drops it, restores the saved speed
 * and resets the saved value to 1.
 */
package com.tencent.news.qnplayer.presenter.behavior

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qnplayer.api.PlaySpeedControl
import com.tencent.news.qnplayer.api.PlayerProgress

/**
 * 视频2倍速播放行为
 */
class PlaySpeedBehavior(
    private val speedControl: PlaySpeedControl,
    private val progressSource: PlayerProgress
): SpeedBehavior {
    /**
     * 在倍数为2时定时跳转
     */
    private inner class SpeedRestoreTask(
        private val delay: Int,
        private val destSpeedRatio: Float
    ): Runnable {
        override fun run() {
            val pos = progressSource.currentPosition
            // 按倍数回退播放位置，最小为0
            val extra = delay * (destSpeedRatio + 1).toInt()
            val nextPos = if (pos > extra) {
                pos - extra
            } else {
                0L
            }
            progressSource.seekToAccurate(nextPos.toInt())
            // Reposts itself, so it runs again every delay milliseconds after the first immediate
            // run.
            SchedulerDispatch.postDelayed(this, delay.toLong())
        }

        fun schedule() {
            SchedulerDispatch.postNow(this)
        }

        fun cancel() {
            SchedulerDispatch.postToEntryQueue(this)
        }
    }

    private var pendingTask: SpeedRestoreTask? = null
    /**
     * Defaults to 1 so that stop restores normal speed when no speed was saved.
     */
    private var savedSpeed = 1F

    override fun stop() {
        pendingTask?.cancel()

        pendingTask = null
        speedControl.setPlaySpeedRatio(savedSpeed)
        savedSpeed = 1.0f
    }

    private fun boostSpeed(saveOldSpeed: Boolean) {
        if (saveOldSpeed) {
            savedSpeed = speedControl.playSpeed
        }
        speedControl.setPlaySpeedRatio(2F)
    }

    private fun startSpeedBoost() {
        pendingTask?.cancel()
        pendingTask = SpeedRestoreTask(500, 2F).apply { schedule() }
    }

    override fun onPressStateChanged(pressed: Boolean, saveOldSpeed: Boolean) {
        if (pressed) {
            boostSpeed(saveOldSpeed)
        } else {
            startSpeedBoost()
        }
    }
}
