/*
 * Animates a seek bar's progress toward a moving target time, stepping every 20 ms on TaskBridge's
 * dispatcher. setDuration or setProgress set max to the duration and build a FrameTimerTask.
 * setTargetTime, setProgress and moveTo shift that task's end point, and start and stop control
 * whether stepping runs. Each step adds elapsed milliseconds times progressPerMs times a speed,
 * which is sampled from how fast targets arrive. Stepping stops once the bar would pass the end
 * point, which sits one second of progress ahead of the latest target.
 */
package com.tencent.news.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import com.tencent.news.task.entry.TaskBridge
import kotlin.math.roundToInt

/**
 * 按固定间隔定时推进到目标进度的进度条
 */
@SuppressLint("AppCompatCustomView")
class TimerProgressBar : FollowDrawableSizeSeekBar {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 时长
     */
    private var duration = -1L

    /**
     * 定时任务
     */
    private var timerTask: FrameTimerTask? = null

    /**
     * 启动标记
     */
    private var start = false

    /**
     * Reports lastProgress, which only jumpTo sets, or -1 when there is no task.
     */
    @VisibleForTesting
    fun currentProgress(): Int = timerTask?.lastProgress ?: -1

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun setDuration(duration: Long) {
        if (duration <= 0) return
        // A repeated duration keeps the running task. A new one restarts from 0, and its end point
        // starts one second of progress in.
        if (duration != this.duration) {
            progress = 0
            timerTask?.cancel()
            this.duration = duration
            max = duration.toInt()
            timerTask = FrameTimerTask(duration = duration)
        }
    }

    fun setProgress(progress: Long, duration: Long) {
        if (duration <= 0) return
        // A new duration rebuilds the task and snaps the bar to progress. The same duration only
        // moves the end point and leaves the bar to animate toward it.
        if (duration != this.duration) {
            this.progress = 0
            this.timerTask?.cancel()
            this.duration = duration
            this.max = duration.toInt()
            this.timerTask = FrameTimerTask(position = progress, duration = duration).also {
                it.jumpTo(progress)
            }
        } else {
            timerTask?.updateTarget(progress)
        }

        if (start) {
            timerTask?.resumeIfStalled()
        }
    }

    fun setTargetTime(position: Long) {
        timerTask?.updateTarget(position)
        if (start) {
            timerTask?.resumeIfStalled()
        }
    }

    fun start() {
        start = true
        timerTask?.resumeIfStalled()
    }

    fun stop() {
        start = false
        timerTask?.cancel()
    }

    /**
     * Setting duration to -1 makes the next setDuration or setProgress rebuild the task even for
     * an unchanged duration. Until then, setTargetTime, moveTo and resuming have no task to act
     * on.
     */
    fun reset(resetStart: Boolean = true, resetProgress: Boolean = true) {
        if (resetProgress) progress = 0
        timerTask?.cancel()
        timerTask = null
        duration = -1
        if (resetStart) start = false
    }

    /**
     * Example: with duration 60000 and percent 0.5, dt is 30000, so the end point becomes 31000
     * and the bar jumps to 30000. jumpTo runs last, so it resets the speed to 1.
     */
    fun moveTo(percent: Float) {
        val p = duration * percent
        val dt = p.toLong()
        timerTask?.updateTarget(dt)
        timerTask?.jumpTo(dt)
    }

    /**
     * 定时把进度推进到目标位置, 推进速度随目标位置的变化速度调整
     */
    inner class FrameTimerTask(position: Long = 0, duration: Long) : Runnable,
        Choreographer.FrameCallback {
        var lastProgress = -1
        var lastPosition = 0L
        private var lastSampleTime = 0L
        var speed = 1f

        /**
         * Computed once from max at construction, and callers set max to the duration just before,
         * so this is normally 1. offset is one second's worth of that progress.
         */
        var progressPerMs: Float = max.toFloat().div(duration)
        private var offset = (1000f * progressPerMs).roundToInt()
        private var endProgress = (position * progressPerMs + offset).roundToInt()
        private var atTarget = true

        fun cancel() {
            resetSpeedSample()
            unscheduleFrame()
            atTarget = true
        }

        override fun doFrame(frameTimeNanos: Long) {
            run()
        }

        override fun run() {
            val timeInterval = System.currentTimeMillis() - lastFrameTime
            // With progressPerMs 1 and speed 1, a 20 ms gap adds 20.
            advanceBy((progressPerMs * timeInterval * speed).roundToInt())
        }

        var lastFrameTime = 0L

        fun jumpTo(position: Long) {
            resetSpeedSample()
            val progress = Math.min((position * progressPerMs).roundToInt(), this@TimerProgressBar.max)
            this@TimerProgressBar.progress = progress
            lastProgress = progress
        }

        fun advanceBy(deltaProgress: Int) {
            var newProgress = this@TimerProgressBar.progress + Math.max(deltaProgress, 0)
            // The test is strictly greater, so landing exactly on endProgress schedules one more
            // step, which then clamps. The clamp can also pull progress back if the end point was
            // lowered.
            if (newProgress > endProgress) {
                atTarget = true
                newProgress = endProgress
            } else {
                atTarget = false
                scheduleNextFrame()
            }
            this@TimerProgressBar.progress = newProgress
            lastFrameTime = System.currentTimeMillis()
        }

        /**
         * Acts only on a stopped task. cancel resets speed to 1, and advanceBy(0) stamps
         * lastFrameTime so the first step measures from now.
         */
        fun resumeIfStalled() {
            if (atTarget) {
                cancel()
                advanceBy(0)
            }
        }

        fun scheduleNextFrame() {
            TaskBridge.getDispatcher().postDelayed(this, 20L)
        }

        fun unscheduleFrame() {
            TaskBridge.getDispatcher().removeCallbacks(this)
        }

        fun resetSpeedSample() {
            lastPosition = 0L
            lastSampleTime = 0L
            speed = 1.0f
        }

        fun updateTarget(position: Long) {
            endProgress = Math.min((position * progressPerMs).roundToInt() + offset, this@TimerProgressBar.max)
            recordPosition(position)
        }

        fun recordPosition(position: Long) {
            // The first sample only records, and a stored position or time of 0 never counts as a
            // previous sample.
            if (lastPosition <= 0L || lastSampleTime <= 0L) {
                lastPosition = position
                lastSampleTime = System.currentTimeMillis()
                return
            }

            val timeInterval = System.currentTimeMillis() - lastSampleTime
            val positionInterval = position - lastPosition
            // Speed is target milliseconds per wall-clock millisecond: targets 2000 apart arriving
            // 1000 ms apart give 2. Backward or unchanged targets keep the old speed.
            if (positionInterval > 0L && timeInterval > 0L) {
                speed = positionInterval.toFloat() / timeInterval
            }
            lastPosition = position
            lastSampleTime = System.currentTimeMillis()
        }
    }
}
