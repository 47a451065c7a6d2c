package com.tencent.ilive.playeraccessorycomponent_interface.accessory

import android.view.View
import android.widget.SeekBar

/**
 * A progress overlay with time and duration text and an integer position. It takes a SeekBar
 * listener and can switch seeking by flag or through the enableSeek and disableSeek pair. It also
 * has a loading indicator and a title and subtitle that can each be reset or cleared.
 */
interface ProgressAccessory {

    /**
     * 显示
     */
    fun show()

    fun hide()
    fun setOnClickListener(listener: View.OnClickListener): Unit
    fun setTimeText(text: String)
    fun setDurationText(text: String)
    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener)
    fun setSeekEnabled(enabled: Boolean)
    fun enableSeek()
    fun disableSeek()
    fun updatePosition(position: Int): Unit
    fun setTitle(title: String)
    fun resetTitle()
    fun resetProgress()
    fun showLoading()
    fun hideLoading()
    fun setSubtitle(subtitle: String)
    fun clearSubtitle()
}
