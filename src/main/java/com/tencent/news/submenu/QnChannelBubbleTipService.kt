/*
 * Shows at most one bubble tip on the channel bar and holds it back while the bar scrolls. show
 * builds a tip only when no tip is current and bubbleShown is false. showOrQueue displays the tip
 * if scrolling is idle and the tip reports success; otherwise it parks the tip as pendingTip, and
 * onScrolled retries it once scrolling goes idle. bubbleShown stays true after a dismissal and is
 * reset only by a tab change or an entry state event that is not enabled.
 */
package com.tencent.news.submenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.fresco.common.internal.VisibleForTesting
import com.tencent.news.channelbar.service.ChannelBarView
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.entry.EntryStateEvent
import com.tencent.news.ui.module.event.TabChangedEvent
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 用来发布和管理 [BubbleTip] 的
 */
open class QnChannelBubbleTipService : ChannelBarView {

    internal var currentTip: BubbleTip? = null

    internal var pendingTip: BubbleTip? = null

    /**
     * Last state passed to onScrolled; it starts at 0, the idle value, so a tip can show before
     * any scroll happens.
     */
    var scrollState: Int = 0

    var bubbleShown: Boolean = false

    val tabSubscription = SubscriptionHelper()

    val channelSubscription = SubscriptionHelper()

    init {
        tabSubscription.subscribe(TabChangedEvent::class.java) {
            resetShownFlag()
        }
        channelSubscription.subscribe(EntryStateEvent::class.java) {
            if (!it.enabled) {
                resetShownFlag()
            }
        }
    }

    fun resetShownFlag() {
        bubbleShown = false
    }

    override fun hide(anchor: View, allBubbles: Boolean) {
        // Only tips anchored to this view are hidden: the shown tip with true and the queued tip
        // with false.
        if (currentTip?.isAnchor(anchor).isTrue()) {
            currentTip?.hide(true)
        }
        if (pendingTip?.isAnchor(anchor).isTrue()) {
            pendingTip?.hide(false)
        }
    }

    /**
     * Open so a test can supply its own visibility check.
     */
    @VisibleForTesting
    open fun isAnchorShown(anchor: View): Boolean {
        return anchor.isShown
    }

    override fun show(anchor: View, title: String, showShine: Boolean, autoCloseAfterMillis: Long, onDismiss: (() -> Unit)?) {
        if (!isAnchorShown(anchor)) {
            return
        }
        // A new call replaces any pending tip instead of queueing a second one.
        if (currentTip == null && !bubbleShown) {
            val parent = ViewUtils.getActivityContentView(anchor.context) ?: return
            val tipView = CustomTipView.CustomTipViewBuilder().title(title)
            // On dismissal both slots are cleared, but onDismiss runs only when the callback flag
            // is true.
            val bubbleTip = BubbleTip(tipView, anchor, parent, autoCloseAfterMillis) {
                clearTips()
                if (it) {
                    onDismiss?.invoke()
                }
            }
            showOrQueue(bubbleTip)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, state: Int) {
        scrollState = state
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            pendingTip?.let {
                showOrQueue(it)
            }
        }
    }

    internal fun showOrQueue(tip: BubbleTip) {
        // tip.show() is not called while scrolling, and a tip whose show() returns false stays
        // pending for the next idle scroll.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && tip.show()) {
            currentTip = tip
            pendingTip = null
            bubbleShown = true
        } else {
            pendingTip = tip
        }
    }

    fun clearTips() {
        currentTip = null
        pendingTip = null
    }
}
