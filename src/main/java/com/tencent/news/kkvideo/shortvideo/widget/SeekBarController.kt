/*
 * Keeps a seek bar and two time labels in step with playback. Progress levels go straight to the
 * bar, whose scale is fixed at 1000. Time strings go to the labels, whose widths are set from the
 * measured text. Every seek bar event reaches one dispatcher, which passes it on to each
 * registered listener. Seek notifications go to an optional callback.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.text.TextPaint
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.view.widget.SeekListenerHolder
import com.tencent.news.video.view.widget.VideoProgressCallback
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.ceil

/**
 * 将播放进度和时间文本同步到进度条与时间控件，并把进度条事件分发给已注册的监听。
 */
open class SeekBarController(
    private var startTimeView: TextView?,
    private var endTimeView: TextView?,
    private var seekBar: SeekBar?
) : VideoProgressCallback, SeekListenerHolder {

    /**
     * Installed in init as the bar's only change listener; listeners added through
     * addSeekBarChangeListener are reached only through it.
     */
    val listenerDispatcher = ListenerDispatcher()
    private var seekCallback: ((Long, Long, Boolean) -> Unit)? = null

    /**
     * The end text last applied to the end label; its starting value differs from ordinary time
     * strings, so the first call sets the text and sizes the labels.
     */
    private var lastTimeText = "-1"
    /**
     * Cleared whenever the end text changes, so the widths are measured again once for each new
     * end text.
     */
    private var timeLineApplied = false
    private lateinit var paint: TextPaint

    init {
        // Fixes the bar's scale at 0..1000, so setSeekBarProgress expects levels on that scale,
        // for example 500 for halfway.
        this.seekBar?.max = 1000
        this.seekBar?.setOnSeekBarChangeListener(listenerDispatcher)
    }

    fun setSeekCallback(action: ((Long, Long, Boolean) -> Unit)?) {
        seekCallback = action
    }

    override fun onSeek(position: Long, duration: Long, fromUser: Boolean) {
        seekCallback?.invoke(position, duration, fromUser)
    }

    override fun addSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        listenerDispatcher.listeners.add(listener)
    }

    override fun removeSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        listenerDispatcher.listeners.remove(listener)
    }

    override fun setSeekBarProgress(level: Long, subLevel: Long, startProgress: Long, endProgress: Long) {
        seekBar?.progress = level.toInt()
        seekBar?.secondaryProgress = subLevel.toInt()
    }

    override fun timeLine(startText: String?, endText: String?) {
        val start = startTimeView ?: return
        val end = endTimeView ?: return
        var endPxWidth = 0
        if (endText != lastTimeText) {
            lastTimeText = endText ?: ""
            timeLineApplied = false
            end.text = endText
        }

        val endBytes = StringUtil.safeLength(endText)
        val startBytes = StringUtil.safeLength(startText)
        // When both texts have the same length, the start label is only ever widened to fit its
        // text and never narrowed.
        if (endBytes == startBytes) {
            paint = start.paint
            val sb = startText ?: ""
            var startPxWidth = ceil(paint.measureText(sb)).toInt()
            if (start.measuredWidth < startPxWidth) {
                val layoutParams = start.layoutParams
                layoutParams.width = startPxWidth
                start.layoutParams = layoutParams
            }
        }

        start.text = startText
        if (!timeLineApplied) {
            paint = end.paint
            val tb = endText ?: ""
            endPxWidth = ceil(paint.measureText(tb)).toInt()
            var layoutParams = end.layoutParams
            layoutParams.width = endPxWidth
            end.layoutParams = layoutParams
            // If the end text is longer, for example "01:05:00" against "00:00", the start label
            // gets the end width too, so it has room once it reaches that length.
            if (StringUtil.safeLength(endText) > StringUtil.safeLength(startText)) {
                layoutParams = start.layoutParams
                layoutParams.width = endPxWidth
                start.layoutParams = layoutParams
            }
            timeLineApplied = true
        }
    }

    inner class ListenerDispatcher : SeekBar.OnSeekBarChangeListener {

        val listeners = HashSet<SeekBar.OnSeekBarChangeListener>()

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            listeners.forEach {
                it.onProgressChanged(seekBar, progress, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            listeners.forEach {
                it.onStartTrackingTouch(seekBar)
            }
        }

        /**
         * Listeners run between the collector's before and after hooks for a stopped drag.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
            listeners.forEach {
                it.onStopTrackingTouch(seekBar)
            }
            EventCollector.getInstance().onStopTrackingTouch(seekBar)
        }
    }
}
