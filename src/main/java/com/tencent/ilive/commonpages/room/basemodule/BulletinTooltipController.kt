package com.tencent.ilive.commonpages.room.basemodule

import android.view.View
import android.view.ViewGroup
import com.tencent.ilive.pages.room.events.AnchorHallMsgUpdateEvent
import com.tencent.ilive.roomviewpagercomponent_interface.TabKeys
import com.tencent.news.channel.model.ChannelInfo

/**
 * Shows the anchor hall's latest bulletin as a bubble under the anchor hall tab, while that tab is
 * not the selected one.
 */
class BulletinTooltipController {
    private var tipView: TooltipContentView? = null
    private var pendingEvent: AnchorHallMsgUpdateEvent? = null
    private var clickAction: (() -> Unit)? = null
    private var allowed = false

    fun show(container: ViewGroup?, anchor: View, shouldShow: Boolean, offAnchorHall: Boolean) {
        container ?: return
        val view = tipView ?: TooltipContentView(container.context).also { view ->
            tipView = view
            container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.setOnClickListener {
                allowed = false
                refresh()
                clickAction?.invoke()
            }
            pendingEvent?.let { view.onEvent(it) }
            pendingEvent = null
        }
        val anchorPos = IntArray(2)
        val containerPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos)
        container.getLocationInWindow(containerPos)
        view.translationX = (anchorPos[0] - containerPos[0]).toFloat()
        view.translationY = (anchorPos[1] - containerPos[1] + anchor.height).toFloat()
        allowed = shouldShow && offAnchorHall
        refresh()
    }

    fun onEvent(event: AnchorHallMsgUpdateEvent?) {
        val view = tipView
        if (view == null) pendingEvent = event else view.onEvent(event)
        refresh()
    }

    fun setChannelInfo(channelInfo: ChannelInfo) {
        allowed = channelInfo.channelID != TabKeys.ANCHOR_HALL
        refresh()
    }

    fun setOnClickAction(action: () -> Unit) {
        clickAction = action
    }

    fun clear() {
        tipView?.clear()
        pendingEvent = null
        refresh()
    }

    private fun refresh() {
        tipView?.visibility = if (allowed && tipView?.isEmpty() == false) View.VISIBLE else View.GONE
    }
}
