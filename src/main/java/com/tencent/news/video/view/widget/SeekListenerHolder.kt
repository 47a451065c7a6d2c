package com.tencent.news.video.view.widget

import android.widget.SeekBar

/**
 * Owner of a progress bar that fans its seek events out: listeners are added and removed here,
 * and [onSeek] reports a seek (position and duration in ms) to the player side.
 */
interface SeekListenerHolder {
    fun onSeek(position: Long, duration: Long, fromUser: Boolean)

    fun addSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener)

    fun removeSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener)
}
