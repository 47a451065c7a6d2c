/*
 * Shows a bubble tip over the view carried by a 1001 event and removes it on some later player
 * events. handleEvent runs the cheap checks on the calling thread and posts the real work to the
 * TaskBridge dispatcher. There, showTipFor builds the BubbleTip, stores it in tipView and records
 * a display in SpUtils.displayCounterStore, while dismissTip hides it and clears tipView. tipView
 * is the shared state that stops a second tip from being built while one is held.
 */
package com.tencent.news.video.view.controllerview.contract

import android.content.Context
import android.util.Pair
import android.view.View
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.layer.LayerHelper
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent

class LiveSmallWindowPresenter(@JvmField var context: Context) : LayerReceiver {

    // 记录收到 1000 事件且 arg3 为 true 的次数，超过 1 次后不再展示 Tip
    @JvmField
    var showCount = 0

    @JvmField
    internal var tipView: BubbleTip? = null

    override fun handleEvent(uiEvent: VideoUiEvent) {
        when (uiEvent.what) {
            1001 -> {
                // Example: after two 1000 events with arg3 true, showCount is 2 and this check
                // fails, so no further tip is posted; it is also skipped once either stored
                // counter reports exceeded.
                if (tipView == null && showCount <= 1 && !SpUtils.displayCounterStore.isExceeded(SP_KEY_SHOWN) && !SpUtils.displayCounterStore.isExceeded(SP_KEY_CLICKED)) {
                    // Posted to the dispatcher, so the checks above may be stale when showTipFor
                    // runs; it rechecks the anchor view and tipView.
                    TaskBridge.getDispatcher().post { showTipFor(this, uiEvent) }
                }
            }

            1000 -> {
                if (uiEvent.arg3) {
                    showCount++
                } else {
                    // On a 1000 event, arg3 false removes the current tip, while arg3 true only
                    // adds to the showCount limit.
                    TaskBridge.getDispatcher().post { dismissTipStatic(this) }
                }
            }

            1008 -> {
                // Only a 1008 event whose arg1 is 3002 removes the tip; other arg1 values leave it
                // in place.
                if (uiEvent.arg1 == 3002) {
                    TaskBridge.getDispatcher().post { dismissTipAsync(this) }
                }
            }
        }
    }

    /**
     * Clearing tipView after hiding lets a later 1001 event build a new tip; with no tip stored
     * this does nothing.
     */
    fun dismissTip() {
        tipView?.hide(false)
        tipView = null
    }

    override fun injectPoster(layerHost: LayerHost) {}

    override fun <T> handleRequest(requestType: Int, `object`: Class<T>): Pair<Boolean, T>? {
        return LayerHelper.request(this, requestType, `object`)
    }

    companion object {
        private const val SP_KEY_SHOWN = "live_small_window_shown"
        private const val SP_KEY_CLICKED = "live_small_window_clicked"

        @JvmStatic
        private fun showTipFor(presenter: LiveSmallWindowPresenter, uiEvent: VideoUiEvent) {
            if (presenter.tipView != null) return
            val b: CustomTipView.Builder = CustomTipView.Builder()
                .context(presenter.context)
                .text("点击开启边看边聊功能")
                .textSize(65)
                .backgroundAttr(AttrRes2.tipBackground)
                .apply { setMaxWidthDp(DimenUtils.pxToDp(getDimenPixels(ResourceIds.bubbleTipMaxWidth))) }
            // The anchor must be a View that is currently shown and the activity content view must
            // exist; otherwise the method returns without storing a tip or recording a display.
            val clickView = uiEvent.data as? View ?: return
            if (!clickView.isShown) return
            val container = ViewUtils.getActivityContentView(presenter.context) ?: return
            val bubbleTip = BubbleTip(
                builder = b,
                anchorView = clickView,
                container = container,
                autoHideDelay = -1L,
                verticalOffset = getDimenFloat(ResourceIds.bubbleTipOffsetY),
                arrowOffset = -getDimenPixels(ResourceIds.bubbleTipMovePosition)
            )
            // Stored before show() so any dismiss posted afterwards finds and hides this tip, and
            // the guard above rejects a second build.
            presenter.tipView = bubbleTip
            bubbleTip.show()
            SpUtils.displayCounterStore.record(SP_KEY_SHOWN)
        }

        @JvmStatic
        private fun dismissTipStatic(presenter: LiveSmallWindowPresenter) {
            presenter.dismissTip()
        }

        @JvmStatic
        private fun dismissTipAsync(presenter: LiveSmallWindowPresenter) {
            presenter.dismissTip()
        }
    }
}
