/*
 * Tracks one active pointer across the intercept and touch callbacks to decide when to take a
 * vertical drag from the list, and turns that drag into header height. State moves from NORMAL to
 * PULL on the first handled move. A release either enters UPDATING and fires the refresh listener,
 * or resets to NORMAL. HOLDING is entered from outside through holdAtHeight. headerHeight is
 * shared by every path and also decides whether interception continues.
 */
package com.tencent.news.ui.view.refresh

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.isFalse
import com.tencent.news.res.ResIds
import com.tencent.news.pullrefreshrecyclerview.interfaces.IHeader
import com.tencent.news.ui.view.PullHeadView
import kotlin.math.abs
import kotlin.math.max

/**
 * @description: 下拉刷新触摸逻辑
 */
internal class PullRefreshWidgetTouchLogic(private val widget: PullRefreshWidget) {

    /**
     * Looked up lazily, on first use, so the header child is found after the layout has been
     * inflated.
     */
    private val header: IHeader by lazy { findChildView(id = ResIds.pull_refresh_header, view = widget) }

    /**
     * Id of the finger whose movement is followed. All deltas are measured against its last
     * position.
     */
    private var activePointerId = -1
    /**
     * Minimum vertical travel in pixels before a drag may be intercepted.
     */
    private val touchSlop = ViewConfiguration.get(widget.context).scaledTouchSlop

    private var state = RefreshState.NORMAL

    private var lastY = 0f
    private var lastX = 0f

    /**
     * Current header height in pixels. While it is above zero, any vertical drag is intercepted,
     * so an open header can also be pushed closed.
     */
    private var headerHeight =0
    /**
     * Threshold for a held header: dragging below it ends HOLDING.
     */
    private var holdHeight = 0

    private var refreshListener: (() -> Unit)? = null

    private var pullRefreshEnabled = true
    private var contentView: View? = null

    fun getRefreshListener(): (() -> Unit)? = refreshListener

    fun setRefreshListener(listener: (() -> Unit)?) {
        this.refreshListener = listener
    }

    fun setPullRefreshEnabled(enabled: Boolean) {
        pullRefreshEnabled = enabled
    }
    /**
     * @description: 依附拖拽列表控件
     */
    fun attachContentView(view: View) {
        // Only the first eligible child becomes the content view. Later children, the header and
        // the tip bar are ignored.
        if (contentView == null && !isPullHead(view = view) && !isGirlView(view = view)) {
            contentView = view
            (view.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // Placing the content below the header means growing the header pushes the list
                // down, rather than overlapping it.
                addRule(RelativeLayout.BELOW, ResIds.pull_refresh_header)
            }
        }
    }

    /**
     *
     * @description: 触摸事件拦截
     */
    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here leaves every event with the children, so pulling is effectively
        // disabled.
        if (!pullRefreshEnabled) return false
        if (contentView == null) return false
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onInterceptTouchDown(event = ev)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                onInterceptPointerDown(event = ev)
            }
            MotionEvent.ACTION_MOVE -> {
                onInterceptTouchMove(event = ev)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onInterceptPointerUp(event = ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onInterceptTouchUp()
            }
            else -> false
        }
    }

    /**
     * @description: 触摸事件响应
     */
    fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true for the other actions, ACTION_DOWN included, keeps this view receiving
        // the rest of the gesture when no child consumed it.
        return when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> onTouchMove(event = ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchUp()
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event = ev)
            else -> true
        }
    }

    /**
     * @description: 设置顶部状态
     */
    fun setTopStatus(bStartRefresh: Boolean) {
        if (bStartRefresh) {
            contentView?.let { ViewUtils.scrollToTop(it) }
            showUpdating()
        } else {
            resetHeader()
        }
    }

    fun holdAtHeight(holdHeight: Int) {
        log(message = "setTopStatusHold")
        // Repeated hold requests while already holding are ignored.
        if (isHolding(state = state)) return
        this.holdHeight = holdHeight
        // The header starts from the hold height, so the next drag continues from there rather
        // than from zero.
        headerHeight = holdHeight
        state = RefreshState.HOLDING
        getHeader().let { header ->
            header.setExtraUpdateHeight(holdHeight + PullHeadView.DEFAULT_UPDATE_HEIGHT_PX)
            header.setPrimaryHeight(holdHeight)
            header.resetHolding(RefreshState.NORMAL.state, true)
            header.updateLastTimeLable()
        }
    }

    /**
     * @description: 拦截触摸按下
     */
    private fun onInterceptTouchDown(event: MotionEvent): Boolean {
        // Index 0 is the only pointer on ACTION_DOWN. Its id and position start the tracking.
        activePointerId = event.getPointerId(0)
        lastX = event.x
        lastY = event.y
        log(message = "onInterceptTouchDown, lastY:$lastY")
        return false
    }

    /**
     * @description: 多指按下，切换活动触点
     */
    private fun onInterceptPointerDown(event: MotionEvent): Boolean {
        // The finger that just went down becomes the active one, so the drag follows the latest
        // finger.
        activePointerId = event.getPointerId(event.actionIndex)
        // The new pointer's index is used to read its position.
        lastY = event.getY(event.actionIndex)
        lastX = event.getX(event.actionIndex)
        log(message = "onPointerInterceptTouchDown, lastY:$lastY")
        return false
    }

    /**
     * @description: 拦截顶部区域滑动
     */
    private fun onInterceptTouchMove(event: MotionEvent): Boolean {
        val deltaY = (event.getY(event.findPointerIndex(activePointerId)) - lastY).toInt()
        val deltaX = (event.getX(event.findPointerIndex(activePointerId)) - lastX).toInt()

        // Example with touchSlop 16: deltaY 10 is ignored. deltaY 30 with deltaX 40 is also
        // ignored, because the drag is more horizontal than vertical.
        if (abs(deltaY) < touchSlop || abs(deltaY) < abs(deltaX)) return false
        // For a downward drag, canScrollVertically with a negative value asks whether the list can
        // still scroll up. false means the list is at its top.
        val canPullDownAndMainContentEdge = deltaY > 0 && contentView?.canScrollVertically(-deltaY).isFalse()
        log(
            message = "onInterceptTouchMove, headerHeight: $headerHeight, pullDownAndMainContentEdge:$canPullDownAndMainContentEdge"
        )
        // Intercepts when the header is already open, or when the user pulls down on a list that
        // is at its top.
        return headerHeight > 0 || canPullDownAndMainContentEdge
    }

    /**
     * @description: 拦截松手，判断是否触发刷新
     */
    private fun onInterceptTouchUp(): Boolean {
        log(message = "onInterceptTouchUp")
        // Settles the header on release even when the gesture was never taken from the child.
        onTouchUp()
        return false
    }

    /**
     *
     * @description: 拦截多指抬起，切换活动触点
     */
    private fun onInterceptPointerUp(event: MotionEvent): Boolean {
        log(message = "onPointerTouchUp")
        handlePointerUp(event = event)
        return false
    }

    /**
     * @description: 触摸移动处理
     */
    private fun onTouchMove(event: MotionEvent): Boolean {
        // lastY is updated on every move, so this is the delta since the previous event, not since
        // the finger went down.
        val deltaY = (event.getY(event.findPointerIndex(activePointerId)) - lastY).toInt()
        log(message = "onTouchMove, deltaY:$deltaY")
        if (isNormal(state = state)) {
            state = RefreshState.PULL
        }
        recordTouchPosition(event = event)
        updateHeight(getHeader(), deltaY = deltaY)
        return true
    }

    private fun onTouchUp(): Boolean {
        // While a refresh is running, releasing keeps the header where it is.
        if (isUpdating(state = state)) return true
        // The header decides whether the pull went far enough. If it did, the updating state is
        // shown before the listener runs.
        if (getHeader().isUpdateNeeded()) {
            setTopStatus(bStartRefresh = true)
            refreshListener?.invoke()
        } else {
            resetHeader()
        }
        log(message = "onTouchUp")
        return true
    }

    private fun handlePointerUp(event: MotionEvent): Boolean {
        log(message = "onPointerTouchUp")
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // Only the first two pointer indices are considered. The other of the two takes over,
            // and its position becomes the new baseline.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastY = event.getY(newPointerIndex)
            lastX = event.getX(newPointerIndex)
            activePointerId = event.getPointerId(newPointerIndex)
        }
        return true
    }

    private fun recordTouchPosition(event: MotionEvent) {
        lastY = event.getY(event.findPointerIndex(activePointerId))
        lastX = event.getX(event.findPointerIndex(activePointerId))
    }

    @JvmName("resolveHeader")
    private fun getHeader(): IHeader {
        return header
    }

    private fun updateHeight(header: IHeader, deltaY: Int) {
        // 刷新中跟手移动，其余状态按比例衰减下拉距离
        headerHeight = if (isUpdating(state = state)) {
            // While updating, the header follows the finger but never drops below the update
            // height. Example: from D, dragging up 50 gives max(D, D-50) = D.
            max(PullHeadView.DEFAULT_UPDATE_HEIGHT_PX, headerHeight + deltaY)
        } else {
            // Other states damp the drag. Example: deltaY 90 gives (90 × 0.44444445).toInt() = 40
            // pixels of growth.
            headerHeight + (deltaY * 0.44444445f).toInt()
        }
        // Dragging a held header below its hold height ends the hold and dismisses the tip bar.
        if (headerHeight < holdHeight && isHolding(state = state)) {
            state = RefreshState.PULL
            widget.dismissTipBar()
        }
        // The header's reset timer is cancelled on every drag step, before the new height is
        // applied.
        header.cancelResetTimer()
        header.setHeaderHeight(headerHeight)
        log(message = "updateHeight, headerHeight:$headerHeight")
    }

    private fun showUpdating() {
        log(message = "showUpdating")
        // Calling this again while already updating does nothing, so the header animation is not
        // restarted.
        if (isUpdating(state = state)) return
        getHeader().moveToUpdateHeight()
        getHeader().startUpdate()

        state = RefreshState.UPDATING
        // headerHeight is kept equal to the update height, so later drags in updateHeight start
        // from the visible position.
        headerHeight = PullHeadView.DEFAULT_UPDATE_HEIGHT_PX
    }

    private fun resetHeader() {
        log(message = "resetHeader")
        // A header that is already normal is left untouched.
        if (isNormal(state = state)) return
        // With zero height, interception again requires a downward pull on a list at its top.
        headerHeight = 0
        state = RefreshState.NORMAL
        val oldState = state
        getHeader().apply {
            resetUpdateHeight()
            setPrimaryHeight(0)
            reset(oldState.state, true)
        }
    }

    companion object
}
