/*
 * Links up to six speed buttons to fixed speeds, marks the button matching a given speed as
 * selected, and shows the toast for a speed change. The constructor stores each non-null button's
 * speed in its tag and registers its exposure report. buttons holds only the non-null buttons, so
 * the callback and selection methods skip absent ones.
 */
package com.tencent.news.kkvideo.shortvideo.longpress

import com.tencent.news.autoreport.reportExposure
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.widget.nb.view.State
import com.tencent.news.widget.nb.view.StateButton

internal class SpeedViewHelper constructor(private var speed3xButton: StateButton?, private var speed2xButton: StateButton?, private var speed1_5xButton: StateButton?, private var speed1_25xButton: StateButton?, private var normalSpeedButton: StateButton?, private var speed0_75xButton: StateButton?) {
    private var buttons: List<StateButton> = arrayOf(speed3xButton, speed2xButton, speed1_5xButton, speed1_25xButton, normalSpeedButton, speed0_75xButton).filterNotNull()

    init {
        // Each button's tag holds the playback speed it stands for.
        speed3xButton?.let {
            it.tag = 3.0f
            // This runs after the tag is set, because the report sends the tag as speed_option_id.
            it.reportClick()
        }
        speed2xButton?.let {
            it.tag = 2.0f
            it.reportClick()
        }
        speed1_5xButton?.let {
            it.tag = 1.5f
            it.reportClick()
        }
        speed1_25xButton?.let {
            it.tag = 1.25f
            it.reportClick()
        }
        normalSpeedButton?.let {
            it.tag = 1.0f
            it.reportClick()
        }
        speed0_75xButton?.let {
            it.tag = 0.75f
            it.reportClick()
        }
    }

    private fun StateButton.reportClick() {
        reportExposure("em_video_speed_option") {
            it.putParam("speed_option_id", this@reportClick.tag)
        }
    }

    companion object {

        fun showSpeedToast(speed: Float?) {
            speed?.let {
                // 1.0f gets its own normal-speed message. Any other value fills the %s slot, so
                // 1.5f shows as 1.5.
                val text = if (it == 1.0f) "已切换为正常速度播放" else "已切换为%s倍速播放".format(it)
                ToastHelper2.getInstance().showWithDuration(text, 0)
            }
        }
    }

    fun setStateCallbacks(callback: (StateButton, State, Boolean) -> Unit) {
        for (button in buttons) {
            button.stateCallback = callback
        }
    }

    fun selectBoxedSpeed(speed: Float?) {
        speed?.let {
            selectSpeed(it)
        }
    }

    fun selectSpeed(speed: Float) {
        for (button in buttons) {
            // Tags are boxed Floats compared with equals, so 1.25f matches only the 1.25 button. A
            // speed with no button, such as 1.75f, leaves every button unselected.
            if (button.tag == speed) {
                button.setSelectState()
            } else {
                button.setUnSelectState()
            }
        }
    }
}
