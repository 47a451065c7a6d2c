/*
 * Moves accessibility focus to the first attached short card in a RecyclerView, but only while
 * touch exploration is on and the channel id is "news_news_top". The constructor adds a
 * child-attach listener. The first short cell it finds is stored, and the listener then removes
 * itself. The focus event, with a delay argument of 10, is sent once the view is known and
 * setVisible(true) has been called, whichever of the two comes last.
 */
package com.tencent.news.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.platform.DeviceInfo2

class ShortCellAttachWatcher(val recyclerView: RecyclerView, private val channelId: String) {

    private var shortCellView: View? = null
    private var visible = false

    // 找到第一个短卡片后记录其视图并停止监听
    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            val adapter = recyclerView.adapter as? ListDebugAdapter ?: return
            // Subtracting the header count turns the holder position into an item index, so
            // position 3 with 2 headers reads item 1; an adapter other than ListDebugAdapter is
            // ignored.
            val item = adapter.getItemAt(viewHolder.bindingAdapterPosition - adapter.headerViewsCount)
            if (item != null && item.isShortCell()) {
                shortCellView = view
                applyExposure()
                recyclerView.removeOnChildAttachStateChangeListener(this)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    }

    init {
        if (isTopChannel()) {
            registerAttachListener()
        }
    }

    private fun registerAttachListener() {
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    private fun isTopChannel(): Boolean {
        return DeviceInfo2.isTouchExplorationEnabled() && channelId == "news_news_top"
    }

    fun unregisterAttachListener() {
        // Removing a listener that was never added is a no-op.
        recyclerView.removeOnChildAttachStateChangeListener(attachListener)
    }

    fun setVisible(b: Boolean) {
        // The check runs again on each call, so it follows the current touch-exploration state
        // rather than the state at construction.
        if (!isTopChannel()) {
            return
        }
        visible = b
        applyExposure()
    }

    private fun applyExposure() {
        if (visible) {
            shortCellView?.let {
                AccessibilityFocusUtils.sendFocusEventDelayed(it, 10)
            }
        }
    }
}
