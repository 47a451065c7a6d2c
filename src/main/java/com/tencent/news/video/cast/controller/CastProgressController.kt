/*
 * Drives the cast progress strip: a play button, time labels and a seek bar scaled to 0–1000.
 * updateProgress stores the duration and moves the bar. A finished drag is turned back into a
 * position using that stored duration. Seeking and the play button only act once bindController
 * supplies a controller.
 */
package com.tencent.news.video.cast.controller

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoLayouts
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.utils.TimeFormatter
import com.tencent.news.video.view.controllerview.PlayButtonStateView
import java.util.concurrent.TimeUnit

internal class CastProgressController(context: Context) : CastProgressListener, CastVisibilityListener {

    lateinit var rootView: View
    private lateinit var playButton: PlayButtonStateView
    private lateinit var currentTimeView: TextView
    private lateinit var totalTimeView: TextView
    private lateinit var progressBar: SeekBar
    private lateinit var timeFormatter: TimeFormatter

    private var player: CastController? = null
    private var playing = false
    private var duration = 0L

    init {
        rootView = VideoLayouts.layout_cast_progress.inflateView(context)
        playButton = findChildView(VideoResIds.play_button, rootView)
        currentTimeView = findChildView(ResIds.current_time, rootView)
        totalTimeView = findChildView(ResIds.total_time, rootView)
        progressBar = findChildView(ResIds.progress_bar, rootView)
        timeFormatter = TimeFormatter()
        // Progress and seek positions convert through this factor of 1000.
        progressBar.max = 1000
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var progress = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only drags by the user are recorded.
                    this.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Maps the last dragged value back to seconds: for example, 250 of 1000 with a
                // 600-second duration gives 150. Before any duration is known it gives 0, and
                // seeking is skipped while no controller is bound.
                val pos = (progress * duration / 1000).coerceAtMost(
                    duration
                )
                player?.seekTo(pos)
            }
        })
    }

    /**
     * @param position 当前播放位置（秒）
     * @param duration 视频总长度（秒）
     */
    override fun updateProgress(position: Long, duration: Long) {
        // Negative values are dropped whole, leaving the stored duration and all views unchanged.
        if (position < 0 || duration < 0) return
        this.duration = duration
        currentTimeView.text = timeFormatter.formatDuration(position, TimeUnit.SECONDS)
        totalTimeView.text = timeFormatter.formatDuration(duration, TimeUnit.SECONDS)
        // For example, 90 seconds of 360 gives 250; a zero duration shows the bar full rather than
        // dividing by zero.
        progressBar.progress = if (duration > 0) {
            (position * 1000 / duration).toInt()
        } else {
            1000
        }
    }

    override fun setControlsVisible(visible: Boolean) {
        val changed = visible != playing
        playing = visible
        // Also passes whether the state just flipped.
        playButton.switchState(if (playing) 7002 else 7001, changed)
    }

    override fun bindController(controller: CastController) {
        player = controller
        // Each tap calls setMuted with the negation of playing as it is at tap time.
        playButton.setOnClickListener { controller.setMuted(!playing) }
    }

    companion object

}
