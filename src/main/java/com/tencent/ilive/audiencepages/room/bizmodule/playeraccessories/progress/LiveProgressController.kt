/*
 * Drives a progress bar for a stream that can be replayed from a start time up to now, where a
 * position of 0 means following the live edge. startTime is read lazily from the player's video
 * info, and until it is positive, or whenever the stream is live, seeking and the periodic refresh
 * stay off. A timer reads the player position each interval and redraws title, bar and subtitle
 * through refreshViews. Dragging stops that timer, onProgressChanged maps the bar to a time, and
 * onStopTrackingTouch seeks there or to live and restarts the timer. Stop, error, or an empty
 * position after a pause send playback back to live.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress

import android.widget.SeekBar
import com.tencent.ilive.base.event.EventBus
import com.tencent.ilive.pages.room.events.OnProgressEvent
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.task.TimerTaskManager
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 直播播放进度
 */
class LiveProgressController(private val isLive: Boolean) : BaseProgressController() {

    /**
     * Start of the replayable window in seconds; stays 0 until ensureStartTime fills it from the
     * player.
     */
    private var startTime = 0L
    /**
     * Chosen or played position on startTime's seconds scale; 0 or less means live, which every
     * view method checks.
     */
    private var currentPosition = 0L
    /**
     * Seconds from startTime to the moment dragging began; the drag preview scales this span.
     */
    private var seekOffset = 0L
    /**
     * Set by onPause so that onPlaybackStarted resyncs only after a pause.
     */
    private var wasPaused = false

    private var updateIntervalMs = 1000L // 默认1秒
    private val updateRunnable: Runnable = Runnable { updateProgress() }

    override fun startUpdating() {
        if (!isSeekable)
            return

        // Cancelling first keeps at most one timer task behind taskKey when seekTo or seekToLive
        // call this again.
        cancelUpdate()
        taskKey = TimerTaskManager.getInstance().schedule(updateRunnable, updateIntervalMs, updateIntervalMs)
    }

    override fun refreshDuration() {
        accessory?.showLoading()
    }

    private fun updateProgress() {
        SchedulerDispatch.postAsync {
            currentPosition = livePosition
            refreshViews()
        }
    }

    private val livePosition: Long
        get() {
            if (player == null) return 0
            // A non-positive player position maps to 0 (live); otherwise the value is clamped so
            // it never falls before startTime.
            return if (player!!.currentPosition > 0) player!!.currentPosition.coerceAtLeast(startTime) else 0
        }

    private val isSeekable: Boolean
        get() {
            return !isLive && startTime > 0L // 非直播且 startTime > 0
        }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekOffset = nowSeconds() - startTime
        updateSeekTime()
        eventBus?.post(OnProgressEvent(true))
        // Stops the timer so it can't overwrite currentPosition during the drag; the seek on
        // release restarts it.
        cancelUpdate()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
        // A dragged position is sought to; 0, set when the bar reaches its end, returns to live.
        if (currentPosition > 0) {
            seekTo(currentPosition)
        } else {
            seekToLive()
        }
        player?.resumePlay()
        eventBus?.post(OnProgressEvent(false))
        enableSeekControls()
        EventCollector.getInstance().onStopTrackingTouch(seekBar)

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return

        // Progress runs to 1000: with startTime 1000, now 1600 and progress 500, ratio is 0.5 and
        // currentPosition becomes 1000 + 0.5 × 600 = 1300.
        val ratio = progress / 1000.0f
        ensureStartTime()

        val now = nowSeconds()
        val delta = now - startTime

        updateSeekPreview(ratio)
        // The full-right value 1000 means live and is stored as 0.
        currentPosition = if (progress == 1000) 0 else startTime + (ratio * delta).toLong()
    }

    private fun updateSeekPreview(ratio: Float) {
        accessory?.resetProgress()

        // Preview is in seconds after startTime, based on the span captured when the drag started.
        val seekTime = (seekOffset * ratio).toLong()
        val formatted = formatSeconds(seekTime)

        accessory?.setTitle(formatted)
    }

    private fun nowSeconds(): Long {
        return System.currentTimeMillis() / 1000
    }

    private fun ensureStartTime() {
        // Only set once a positive value arrives; until then isSeekable stays false.
        if (startTime <= 0) {
            player?.videoInfo?.playBackTimeSec
            startTime = player?.videoInfo?.playBackStartSec ?: 0
        }
    }

    private fun enableSeekControls() {
        accessory?.enableSeek()
    }

    private fun seekToLive() {
        if (!isSeekable) return

        currentPosition = 0
        player?.setStartPosition(currentPosition)

        // Seeks to the current wall-clock time in milliseconds.
        player?.seekForLive(nowSeconds() * 1000)

        refreshViews()
        startUpdating()
    }

    private fun seekTo(position: Long) {
        if (!isSeekable) return

        // Clamped so the seek never lands before the window start; the player gets the target in
        // milliseconds.
        val target = position.coerceAtLeast(startTime)
        currentPosition = target
        player?.setStartPosition(currentPosition)

        player?.seekForLive(currentPosition * 1000)

        refreshViews()
        startUpdating()
    }

    private fun refreshViews() {
        updateTimeText()
        updateBar()
        updateButtons()
    }

    private fun updateButtons() {
        if (currentPosition > 0) {
            accessory?.clearSubtitle()
        } else {
            accessory?.resetTitle()
        }
    }

    fun updateBar() {
        if (currentPosition > 0) {
            val elapsed = currentPosition - startTime
            val total = nowSeconds() - startTime
            // Maps the position onto the 0..1000 bar: 1300 with startTime 1000 and now 1600 gives
            // 300 × 1000 / 600 = 500.
            val ratio = (elapsed * 1000 / total).toInt()
            accessory?.updatePosition(ratio)
        } else {
            accessory?.updatePosition(1000)
        }
    }

    fun updateTimeText() {
        // Milliseconds after startTime: the chosen position, or for live the time elapsed up to
        // now.
        val time = if (currentPosition > 0) {
            (currentPosition - startTime) * 1000
        } else {
            System.currentTimeMillis() - startTime * 1000
        }

        val formattedTime = formatTime(time)
        accessory?.setSubtitle(formattedTime)
    }

    fun updateSeekTime() {
        val formatted = formatSeconds(seekOffset)
        accessory?.setTimeText(formatted)
    }

    override fun reset() {
        super.reset()
        if (currentPosition > 0) {
            currentPosition = 0
            player?.setStartPosition(0)
        }
        accessory?.resetTitle()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
        // After a pause, a positive player position is kept; otherwise playback jumps to live.
        if (wasPaused) {
            wasPaused = false
            currentPosition = livePosition
            if (currentPosition > 0) {
                player?.setStartPosition(currentPosition)
                updateTimeText()
                updateBar()
            } else {
                seekToLive()
            }
        }
    }

    override fun onError() {
        super.onError()
        // On error, a replay position falls back to live.
        if (currentPosition > 0) {
            currentPosition = 0
            player?.setStartPosition(currentPosition)
            refreshViews()
        }
    }

    override fun bind(accessory: ProgressAccessory?, eventBus: EventBus, player: NewsVideoPlayer?) {
        super.bind(accessory, eventBus, player)

        currentPosition = livePosition
        // Tapping the accessory jumps to the live edge.
        accessory?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            seekToLive()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun showControls() {
        // Loads startTime first so that visibility reflects whether this stream can be replayed.
        ensureStartTime()
        if (!isSeekable) {
            accessory?.hide()
        } else {
            accessory?.show()
        }
    }

    override fun refreshUi() {
        super.refreshUi()
        updateBar()
        updateTimeText()
    }

    override fun onStop() {
        super.onStop()
        // Stopping also drops any replay position back to live.
        reset()
    }
}
