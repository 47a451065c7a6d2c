/*
 * Contract for a seek bar that takes buffered progress with a full-screen flag, and lets callers
 * add and remove change listeners.
 */
package com.tencent.news.video.view.widget

import android.widget.SeekBar

interface SeekBarController {

    /**
     * 设置进度
     */
    fun setSeekProgress(buffedProgress: Long, buffedDuration: Long, isFullScreen: Boolean)

    fun addSeekBarChangeListener(mSeekBarChangeListener: SeekBar.OnSeekBarChangeListener)

    fun removeSeekBarChangeListener(mSeekBarChangeListener: SeekBar.OnSeekBarChangeListener)
}
