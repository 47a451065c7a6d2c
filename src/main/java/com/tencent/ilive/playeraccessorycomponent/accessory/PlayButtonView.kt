/*
 * Wraps a PlayButtonStateView built in code and added as the frame's only child. Playback state
 * changes, click listeners and reporting are passed to that inner button, while show and hide act
 * on the outer frame's visibility. pause, resume and stop each pass a fixed state code and the
 * auto flag to switchState.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlaybackAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportablePlaybackAccessory
import com.tencent.news.video.view.controllerview.PlayButtonStateView

/**
 * 视频播放按钮
 */
class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlaybackAccessory, ReportablePlaybackAccessory {

    private val proxyPlayButton : PlayButtonStateView = PlayButtonStateView(context)

    init {
        addView(proxyPlayButton)
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the frame takes no space in its parent.
        visibility = View.GONE
    }

    override fun pause(auto: Boolean) {
        proxyPlayButton.switchState(7002, auto)
    }

    override fun resume(auto: Boolean) {
        proxyPlayButton.switchState(7001, auto)
    }

    /**
     * Not an interface override, so callers need the concrete PlayButtonView type to stop it.
     */
    fun stop(auto: Boolean) {
        proxyPlayButton.switchState(7003, auto)
    }

    /**
     * The listener is set on the inner button, and the frame itself keeps none.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        proxyPlayButton.setOnClickListener(listener)
    }

    override fun setReporter(reporter: AutoReportProxy?) {
        // A null reporter is ignored. Otherwise the inner button, not the frame, is registered
        // under the element id "em_video_play".
        reporter?.run {
            autoReport(proxyPlayButton, "em_video_play", true, false)
        }
    }
}
