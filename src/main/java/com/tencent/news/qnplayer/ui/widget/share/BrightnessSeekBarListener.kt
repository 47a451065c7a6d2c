/*
 * Forwards each brightness seek bar change, user-made or not, to the shared VideoBrightnessManager
 * instance.
 */
package com.tencent.news.qnplayer.ui.widget.share

import android.widget.SeekBar
import com.tencent.news.qnplayer.VideoBrightnessManager

class BrightnessSeekBarListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress is passed unscaled, so the brightness range follows the bar's max.
        VideoBrightnessManager.getInstance().setBrightness(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
