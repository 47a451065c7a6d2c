/*
 * Owns two views, a panel and an arrow, inflated from ViewStubs on first show. Each view has a bit
 * state: 0x01 means shown and 0x02 means expanded, and a view is visible only when both bits are
 * set. show/hide toggle 0x01 on one view, while setExpanded/clearExpanded toggle 0x02 on both. The
 * calls may come in any order. Click listeners are read at click time, so they can be set before
 * or after inflation.
 */
package com.tencent.news.video.view.controllerview.view

import android.view.View
import android.view.ViewStub
import com.tencent.news.video.VideoResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 负责承载从 [ViewStub] inflate 后的真实 View。
 */
class StubbedControlViews(
    private val panelStub: ViewStub,
    private val arrowStub: ViewStub
) {

    init {
        // Both stubs inflate the same layout; the panel differs only by the 180° rotation applied
        // after inflation.
        arrowStub.layoutResource = VideoResIds.controllerStubLayout
        panelStub.layoutResource = VideoResIds.controllerStubLayout
    }

    private var arrowView: View? = null
    private var panelView: View? = null

    /**
     * Example: showPanel gives 0x01, then setExpanded gives 0x03, so the panel is visible.
     * hidePanel then gives 0x03 and not 0x01 = 0x02, so the panel is GONE.
     */
    private var arrowState: Int = 0
    private var panelState: Int = 0

    private var arrowClickListener: View.OnClickListener? = null
    private var panelClickListener: View.OnClickListener? = null

    /**
     * 置位面板的显示标记，必要时先 inflate 面板。
     */
    fun showPanel() {
        // Inflation comes first so setPanelState has a view to sync. This also forces a freshly
        // inflated view into the visibility its state dictates.
        inflatePanel()
        setPanelState(panelState or 0x01)
    }

    fun hidePanel() {
        // Does not inflate. If the panel was never shown, only the stored state changes.
        setPanelState(panelState and 0x01.inv())
    }

    fun showArrow() {
        inflateArrow()
        setArrowState(arrowState or 0x01)
    }

    fun hideArrow() {
        setArrowState(arrowState and 0x01.inv())
    }

    fun setPanelClickListener(listener: View.OnClickListener) {
        panelClickListener = listener
    }

    fun setArrowClickListener(listener: View.OnClickListener) {
        arrowClickListener = listener
    }

    fun setExpanded(animation: Boolean) {
        // If expanded before any show, the state is 0x02 with no view yet. A later showPanel
        // inflates and reaches 0x03.
        setPanelState(panelState or 0x02)
        setArrowState(arrowState or 0x02)
    }

    fun clearExpanded(animation: Boolean) {
        setPanelState(panelState and 0x02.inv())
        setArrowState(arrowState and 0x02.inv())
    }

    private fun inflatePanel() {
        // ViewStub.inflate works once only, since the stub removes itself from its parent, so the
        // cached view guards repeat calls.
        if (panelView != null) return
        panelView = panelStub.inflate()?.apply {
            rotation = 180f
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                panelClickListener?.onClick(it)
                EventCollector.getInstance().onViewClicked(it)
            }
        }
    }

    private fun inflateArrow() {
        if (arrowView != null) return
        arrowView = arrowStub.inflate()?.apply {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                arrowClickListener?.onClick(it)
                EventCollector.getInstance().onViewClicked(it)
            }
        }
    }

    private fun setPanelState(state: Int) {
        panelState = state
        val view = panelView
        // 仅当显示标记（0x01）与展开标记（0x02）同时置位时可见
        if (state == 0x03) {
            if (view != null && view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        } else {
            if (view != null && view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
    }

    private fun setArrowState(state: Int) {
        arrowState = state
        val view = arrowView
        // 仅当显示标记（0x01）与展开标记（0x02）同时置位时可见
        if (state == 0x03) {
            if (view != null && view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        } else {
            if (view != null && view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
    }

}
