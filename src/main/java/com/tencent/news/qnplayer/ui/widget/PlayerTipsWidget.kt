/*
 * Shows a temporary text tip inside a container supplied through attachTo, with separate sizing
 * for full-screen and inner-screen modes. showTips inflates the TextView once, adds it at the
 * container's bottom-start corner, applies sizes and margins, and schedules delayHide after the
 * given time. A call while a tip is shown only reschedules the hide. The shown flag is shared
 * state that turns delayHide into a no-op once the tip is already hidden.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.res.ResourceIds
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.view.controllerview.receiver.MarginReceiver
import com.tencent.news.video.view.controllerview.receiver.MarginReceiverFactory

class PlayerTipsWidget(var videoView: TNVideoView?) : ContainerWidget,FloatWidget {

    private var tipsView: TextView? = null
    private var container: ViewGroup? = null
    private var receiver: MarginReceiver? = null
    /**
     * Set by applyFullScreen and applyInnerScreen and read by updateLayout, which runs right after
     * each change.
     */
    private var fullScreen = false
    private var shown = false

    override fun attachTo(container: ViewGroup) {
        this.container = container
    }

    override fun applyFullScreen(isFullScreen: Boolean) {
        fullScreen = true
        updateLayout()
    }

    override fun applyInnerScreen(isInnerScreen: Boolean) {
        fullScreen = false
        updateLayout()
    }

    override fun getWidgetView(): View? {
        return tipsView
    }


    /**
     * Re-reads dimension resources on each call: full screen uses the tipsFullScreen text size,
     * height and padding, otherwise the plain tips ones, with vertical padding always zero. The
     * FrameLayout.LayoutParams cast needs tipsView already added to the container, which showTips
     * does before calling here. While tipsView is null every step is skipped.
     */
    private fun updateLayout() {
        if (fullScreen) {
            tipsView?.let {
                it.setTextSizePx(getDimenPixels(ResourceIds.tipsFullScreenTextSize))
            }
            tipsView?.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.height = getDimenPixels(ResourceIds.tipsFullScreenHeight)
                it.layoutParams = params
            }

            val padding = getDimenPixels(ResourceIds.tipsFullScreenPadding)
            tipsView?.setPadding(padding, 0, padding, 0)
        } else {
            tipsView?.let {
                it.setTextSizePx(getDimenPixels(ResourceIds.tipsTextSize))
            }
            tipsView?.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.height = getDimenPixels(ResourceIds.tipsHeight)
                it.layoutParams = params
            }
            val padding = getDimenPixels(ResourceIds.tipsPadding)
            tipsView?.setPadding(padding, 0, padding, 0)
        }
    }

    // Hides the tips once its display time is up
    private val delayHide by lazy {
        Runnable {
            // This guard stops repeated runs, from both the scheduled post and hideImmediately,
            // from hiding the tip twice.
            if (!shown) {
                return@Runnable
            }
            shown = false
            tipsView?.let {
                it.hideView()
            }
        }
    }

    fun hideImmediately() {
        SchedulerDispatch.postToEntryQueue(delayHide)
        // Running directly hides the tip now, and the shown guard turns the posted copy into a
        // no-op.
        delayHide.run()
    }


    private fun createTipsView() {
        // Inflates only once, and needs attachTo first because the context comes from the
        // container.
        if (tipsView != null) return
        tipsView =
            container?.context?.let { context -> inflateView(VideoResIds.tipsLayout, context) as? TextView }
        // The receiver links tipsView's margins to videoView, and showTips applies them through
        // applyMargin after layout.
        receiver = MarginReceiverFactory.attachMarginReceiver(
            tipsView, videoView,
            startMarginRes = ResourceIds.tipsBottomMargin,
            endMarginRes = ResourceIds.tipsMarginTop
        )
    }

    fun showTips(text: CharSequence, time: Int) {
        // Already visible: only the hide timer moves, and the new text is not applied.
        if (shown) {
            SchedulerDispatch.postToEntryQueue(delayHide)
            SchedulerDispatch.postDelayed(delayHide, time.toLong())
            return
        }
        shown = true
        createTipsView()
        tipsView?.text = text
        tipsView.hideView()

        // -2 is WRAP_CONTENT for both dimensions; the side margins reuse the full-screen padding
        // in both modes.
        FrameLayout.LayoutParams(-2, -2).apply {
            gravity = Gravity.START or Gravity.BOTTOM
            leftMargin = getDimenPixels(ResourceIds.tipsFullScreenPadding)
            rightMargin = leftMargin
        }.let {
            container?.addView(tipsView, it)
        }
        // Sizing must follow addView so that the layout params exist for updateLayout's cast.
        updateLayout()


        receiver?.applyMargin()

        // The hide is scheduled after time, converted to Long for postDelayed.
        SchedulerDispatch.postToEntryQueue(delayHide)
        SchedulerDispatch.postDelayed(delayHide, time.toLong())
    }

    override fun getWidgetId(): String {
        return "PlayerTipsWidget"
    }


}
