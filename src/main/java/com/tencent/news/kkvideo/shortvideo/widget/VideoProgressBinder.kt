/*
 * Extends SeekBarController so that progress and time text are also written to a second set of
 * views. Each setter returns the binder so calls can be chained, and setSeekBar must run before
 * progress can reach the second bar.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.widget.SeekBar
import android.widget.TextView

/**
 * 视频进度绑定器
 */
class VideoProgressBinder(
    startView: TextView?,
    endView: TextView?,
    seekBar: SeekBar?
) : SeekBarController(startView, endView, seekBar) {

    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    /**
     * This bar is separate from the one given to the base constructor and stays null until
     * setSeekBar is called.
     */
    private var seekBar2: SeekBar? = null

    override fun setSeekBarProgress(progress: Long, cache: Long, total: Long, playtime: Long) {
        super.setSeekBarProgress(progress, cache, total, playtime)
        // Progress is written unscaled, so it displays correctly only when callers keep it within
        // the bar's maximum of 1000.
        seekBar2?.setProgress(progress.toInt())
        seekBar2?.setSecondaryProgress(cache.toInt())
    }

    override fun timeLine(startText: String?, endText: String?) {
        super.timeLine(startText, endText)
        // Null text is shown as empty text.
        currentTimeView?.setText(startText.orEmpty())
        totalTimeView?.setText(endText.orEmpty())
    }

    fun setCurrentTimeView(text: TextView?): VideoProgressBinder {
        currentTimeView = text
        return this
    }

    fun setTotalTimeView(text: TextView?): VideoProgressBinder {
        totalTimeView = text
        return this
    }

    fun setSeekBar(bar: SeekBar?): VideoProgressBinder {
        seekBar2 = bar
        bar?.max = 1000
        // User drags on this bar go to the same dispatcher the base class uses.
        bar?.setOnSeekBarChangeListener(listenerDispatcher)
        return this
    }

    fun setSeekListener(seekCallback: ((Long, Long, Boolean) -> Unit)?): VideoProgressBinder {
        setSeekCallback(seekCallback)
        return this
    }
}
