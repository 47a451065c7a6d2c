package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The font size page's slider over the six text size levels (0-5). The listener gets the level and
 * whether the user moved it; it is told the current level once when it is set.
 */
class FontSizeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    private var changeListener: ((Int, Boolean) -> Unit)? = null

    val currentProgress: Int
        get() = progress

    init {
        max = 5
        setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                changeListener?.invoke(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setDefaultPosition(level: Int) {
        progress = level
    }

    fun setChangeCallbackListener(listener: (Int, Boolean) -> Unit) {
        changeListener = listener
        listener(progress, false)
    }
}
