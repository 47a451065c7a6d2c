/*
 * A frame layout that inflates a countdown layout with a close button, shows the seconds left as
 * text such as "5S" and closes itself when the count runs out or the button is tapped.
 * setCountdown starts a Timer that ticks once a second on its own thread and posts text updates
 * through ActionDispatch. doClose posts the hiding, the timer cancel and the closeFun callback.
 * onDismiss stops the timer without hiding the view.
 */
package com.tencent.news.ui.read24hours.hotdialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.ActionDispatch
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.perf.hook.ThreadEx
import com.tencent.news.res.ResIds
import com.tencent.news.utils.platform.ScreenUtils2
import java.util.Timer
import java.util.TimerTask

class HotDialogCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val countdownText: TextView by lazy {
        findChildView(HotViewIds.viewId71, this)
    }
    private val closeBtn: View by lazy {
        findChildView(ResIds.closeButton, this)
    }

    var closeFun: (() -> Unit)? = null
    private var countdownTimer: Timer? = null

    init {
        inflateFromGroup(HotLayoutIds.layoutId25, this, true)
        closeBtn.setOnClickListener {
            doClose()
        }
        // Caps the countdown text height at a tenth of the screen height, so a 2000px screen gives
        // 200px.
        ViewUtils.setMaxHeightRes(countdownText, (ScreenUtils2.getScreenHeight() * 0.1f).toInt())
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(closeBtn, "em_close")
            .setEnableExposure(true)
            .report()
    }

    private fun cancelTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * The timer task calls this from the timer thread, so the view changes and the callback are
     * posted through ActionDispatch instead of run in place.
     */
    private fun doClose() {
        ActionDispatch.postAction {
            if (visibility != GONE) {
                visibility = GONE
            }
            cancelTimer()
            closeFun?.invoke()
        }
    }

    fun onDismiss() {
        cancelTimer()
    }

    @SuppressLint("SetTextI18n")
    fun setCountdown(countdown: Int) {
        // A zero or negative countdown closes the view at once and starts no timer.
        if (countdown <= 0) {
            doClose()
            return
        }
        var countdownNum = countdown
        countdownText.text = "${countdownNum}S"
        countdownTimer = ThreadEx.newTimer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The task captures countdownNum and lowers it on each tick, with the first
                    // tick after one second. For example, setCountdown(3) shows 3S, then 2S, 1S
                    // and 0S, and the 0S tick also calls doClose.
                    --countdownNum
                    ActionDispatch.postAction {
                        countdownText.text = "${countdownNum}S"
                    }
                    if (countdownNum <= 0) {
                        doClose()
                    }
                }
            }, 1000L, 1000L)
        }
    }
}
