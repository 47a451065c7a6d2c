/*
 * Top panel of the video share widget, holding a volume seek bar and a brightness seek bar. Volume
 * changes are normalized to progress divided by max, pushed to the VoiceBrightnessCallback and
 * followed by applyChanges. Brightness changes go through BrightnessSeekBarListener and bypass the
 * callback. onShow copies the callback's current values into both bars and detaches each bar's
 * listener while it sets progress, so the sync does not echo back as a change. The callback must
 * be set through setListener before onShow, or no sync happens.
 */
package com.tencent.news.qnplayer.ui.widget.share

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.tencent.news.extension.inflateView
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

class VideoShareWidgetTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var listener: VoiceBrightnessCallback? = null

    private lateinit var voiceSeekBar: SeekBar
    private lateinit var brightnessSeekBar: SeekBar

    /**
     * These listeners are assigned in init before inflation, so initView can attach them right
     * after the bars are found.
     */
    private var voiceSeekBarListener: SeekBar.OnSeekBarChangeListener
    private var brightnessSeekBarListener: SeekBar.OnSeekBarChangeListener

    init {
        voiceSeekBarListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getListener()?.let { listener ->
                    if (seekBar != null) {
                        // For example, progress 30 with max 100 sends a volume of 0.3; nothing is
                        // sent while no callback is set.
                        listener.setVoiceVolume(progress.toFloat() / seekBar.max)
                        listener.applyChanges()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        }
        brightnessSeekBarListener = BrightnessSeekBarListener()
        inflateView(VideoResIds.videoShareWidgetTopLayout, this, true)
        voiceSeekBar = findViewById(VideoResourceIds.voiceSeekBar)
        brightnessSeekBar = findViewById(VideoResourceIds.brightnessSeekBar)
        initView()
    }

    private fun initView() {
        voiceSeekBar.setOnSeekBarChangeListener(voiceSeekBarListener)
        brightnessSeekBar.setOnSeekBarChangeListener(brightnessSeekBarListener)
    }

    fun onShow() {
        // 同步进度时先解绑监听，避免回调被触发
        voiceSeekBar.setOnSeekBarChangeListener(null)
        listener?.let { listener ->
            voiceSeekBar.progress = (listener.getVoiceVolume() * voiceSeekBar.max).toInt()
            voiceSeekBar.setOnSeekBarChangeListener(voiceSeekBarListener)

            brightnessSeekBar.setOnSeekBarChangeListener(null)
            this.listener?.let {
                // Brightness is used as raw progress with no scaling, matching the unscaled value
                // BrightnessSeekBarListener forwards.
                brightnessSeekBar.progress = it.getBrightness()
                brightnessSeekBar.setOnSeekBarChangeListener(brightnessSeekBarListener)
            }
        }
    }

    fun getListener(): VoiceBrightnessCallback? {
        return listener
    }

    fun setListener(listener: VoiceBrightnessCallback?) {
        this.listener = listener
    }
}
