/*
 * Shows a tappable guide to continuous play over a video and decides on every progress tick
 * whether it may be visible. A tap sets alreadyClicked and, when the shared VideoStateListener
 * service reports it is not playing, posts BooleanState(true) and stops playback. It then opens
 * the channel of videoParams' item and hides the view. Callers must set videoParams and
 * continuousSwitch, because onProgress hides the view whenever the video is not at position 0 or
 * the switch is off.
 */
package com.tencent.news.kkvideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isNotTrue
import com.tencent.news.kkvideo.shortvideo.BooleanState
import com.tencent.news.kkvideo.shortvideo.VideoStateListener
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.widget.nb.view.RoundedLinearLayout

/**
 * 连播引导
 */
class ContinuousPlayTipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : RoundedLinearLayout(context, attributeSet), PlayProgressListener {

    /**
     * Once a tap sets this, onProgress keeps the tip hidden from then on.
     */
    var alreadyClicked: Boolean = false
    var videoParams: VideoParams? = null
    var continuousSwitch: Boolean = false

    init {
        LayoutInflater.from(context).inflate(VideoResIds.continuousPlayTipLayout, this, true)
        setOnClickListener {
            alreadyClicked = true
            val stateListener = Services.get(VideoStateListener::class.java, "_default_impl_", null)
            if (stateListener != null && stateListener.isPlaying().isNotTrue()) {
                RxBus.getDefault().post(BooleanState(true))
                stateListener.stopPlayback()
            }
            val item = videoParams?.item
            RouterFacade
                .requestForItemChannel(context, item, videoParams?.channelId)
                .open()
            this.visibility = GONE
        }
        reportExposureFull("em_continue_play", true, true) {
            it.putParam("e_type", "guide")
            it.putParam("is_continue_play", 1)
        }
    }

    override fun onProgress(posMs: Long, durationMs: Long, extra: Int) {
        // A null videoParams gives a null position, which is not 0, so the tip is hidden in that
        // case too.
        if (videoParams?.position != 0 || continuousSwitch.isFalse()) {
            ViewUtils.setVisibleOrGone(this, false)
            return
        }
        val old = visibility == View.VISIBLE
        // Percentage of the video played so far; -1 when it cannot be computed
        val progress = runCatching {
            // A zero durationMs throws ArithmeticException, which becomes -1 so the tip hides; for
            // example 30000 of 120000 ms gives 25.
            posMs * 100 / durationMs
        }.getOrDefault(-1)
        val isVisible = progress in 0..99 && !alreadyClicked &&
                progress >= RDConfig.getLong("landing_page_continuous_play_guide_show_time", 0)
        ViewUtils.setVisibleOrGone(this, isVisible)
        // Traverse the page only on the change from hidden to visible, not on every progress tick.
        if (isVisible && !old) {
            PageReport.traversePage(this)
        }
    }
}
