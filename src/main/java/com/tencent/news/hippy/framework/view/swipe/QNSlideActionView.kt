/*
 * A Hippy SwipeLayout that slides a row of actions in from the right edge. Hippy adds the children
 * first, and then bindSwipeBtn sets the view up: it makes the content child pass taps on to the
 * enclosing QNListItemView, registers the actions child as the right drag view, and asks for a
 * relayout. The two scroll-check methods tell an outer scroller whether this view takes a drag.
 * Vertical drags are never taken, and horizontal drags are taken only in certain swipe states.
 */
package com.tencent.news.hippy.framework.view.swipe

import android.content.Context
import android.view.View
import com.daimajia.swipe.SwipeLayout
import com.tencent.mtt.hippy.uimanager.HippyViewBase
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher
import com.tencent.mtt.supportui.views.ScrollChecker
import com.tencent.news.hippy.framework.view.findDescendantOfType
import com.tencent.news.hippy.framework.view.relayoutLater
import com.tencent.news.hippy.ui.view.QNListItemView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Desc: 左滑操作视图，基于SwipeLayout;
 */
class QNSlideActionView(context: Context) : SwipeLayout(context),
        HippyViewBase, ScrollChecker.IScrollCheck {
    /**
     * 点击时透传给外层的QNListItemView
     */
    private fun adaptRecyclerItemViewClick(view: View) {
        // If the content already handles clicks, it is left as is; setOnClickListener makes a view
        // clickable, so calling this a second time never wraps the content again.
        if (view.isClickable) {
            return
        }
        view.setOnClickListener {
            // The EventCollector calls come before and after the forwarded performClick, so the
            // tap is reported on the content view itself.
            EventCollector.getInstance().onViewClickedBefore(it)
            // 找到外层的QNListItemView，用于点击
            ViewUtils.findAncestorByClass(this, QNListItemView::class.java)?.let { cellView ->
                cellView.performClick()
            }
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Returns false so that an outer vertical list keeps every vertical drag.
     */
    override fun verticalCanScroll(dis: Int): Boolean {
        return false
    }

    override fun horizontalCanScroll(dis: Int): Boolean {
        // Takes a horizontal drag only when swiping is enabled and the drag edge is Left or Right,
        // and the direction must match the state. For example, Close with dis = 10 gives true,
        // Close with dis = -10 gives false, and Open with dis = -10 gives true.
        return isSwipeEnabled && (DragEdge.Left == dragEdge || DragEdge.Right == dragEdge)
                && ((dis < 0 && Status.Open == openStatus) || (dis > 0 && Status.Close == openStatus))
    }

    /**
     * No dispatcher is held, and the setter discards any it is given.
     */
    override fun getGestureDispatcher(): NativeGestureDispatcher? {
        return null
    }

    override fun setGestureDispatcher(dispatcher: NativeGestureDispatcher?) {
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the spec sizes whatever their mode; for example, AT_MOST 500 gives a width of 500.
        // Children are not measured here.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    /**
     * Needs the children to be attached already, because both lookups search descendants. The
     * controller calls it after Hippy has finished managing the children.
     */
    fun bindSwipeBtn() {
        findDescendantOfType(QNSlideContentView::class.java)?.let {
            adaptRecyclerItemViewClick(it)
        }
        val btnAction = findDescendantOfType(QNSlideActions::class.java)
        addDrag(DragEdge.Right, btnAction)
        relayoutLater()
    }
}
