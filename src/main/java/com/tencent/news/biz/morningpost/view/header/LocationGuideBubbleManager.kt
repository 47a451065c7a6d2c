/*
 * Shows a location guide bubble just above a location entry and hides it after three seconds or on
 * tap. showBubble must pass several checks in order: the in-memory flag, the persisted counter, no
 * permission prompt showing, and the entry's parent fully on screen. Only then does it attach the
 * bubble to the activity content view and mark it shown in both the flag and the persisted store.
 * Must be called on the UI thread.
 */
package com.tencent.news.biz.morningpost.view.header

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.permission.PermissionDialogs
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class LocationGuideBubbleManager {

    /**
     * Last bubble created; dismissBubble hides this one, and each successful showBubble replaces
     * it.
     */
    private var bubbleView: View? = null

    @UiThread
    fun showBubble(anchorView: View) {
        // The cheap in-memory check runs first; the persisted counter is only read if the flag is
        // still false.
        if (MorningPostGuideStore.isBubbleShown) {
            return
        }

        if (MorningPostGuideStore.readBubbleShownFromSp()) {
            return
        }

        if (PermissionDialogs.isTipOrDialogShowing()){
            return
        }

        // 显示气泡时，先判断定位入口是否完全可见
        if (!isViewFullyVisible(ViewUtils.getParentView(anchorView))) {
            return
        }

        bubbleView = createBubbleView(anchorView)
        // Both records are written as soon as the bubble is attached, so it counts as shown even
        // if it is dismissed at once.
        MorningPostGuideStore.isBubbleShown = true
        MorningPostGuideStore.prefs.record(MorningPostGuideStore.KEY)

        // Auto-dismiss after 3000 ms; because dismissBubble only hides, running it after a
        // tap-dismiss changes nothing.
        AppUtil.postToMainThreadDelayed({
            dismissBubble()
        }, 3000L)

        // 点击气泡区域关闭
        bubbleView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissBubble()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Hides rather than removes the view; it stays in the content layout until the next
     * createBubbleView removes it by id.
     */
    fun dismissBubble() {
        bubbleView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * 检查传入的 View 是否完全可见。
     *
     * @param view 要检查的 View。
     * @return 如果 View 完全可见返回 true，否则返回 false。
     */
    private fun isViewFullyVisible(view: View?): Boolean {
        // Example: a 200×60 view clipped at the bottom to a 200×40 visible rect fails the check.
        if (view == null) return false
        // 创建一个用于接收 View 全局可见区域的 Rect
        val globalRect = Rect()
        // 获取 View 的全局可见矩形
        val isGlobalVisible = view.getGlobalVisibleRect(globalRect)

        // 检查 View 是否部分或完全可见，并且全局矩形的宽度和高度是否与 View 的实际宽度和高度相等
        return isGlobalVisible &&
                globalRect.width() == view.width &&
                globalRect.height() == view.height
    }

    /**
     * 在锚定的就是入口左上角
     * 高度为气泡高度
     *
     * @param anchorView 锚点视图
     */
    private fun createBubbleView(anchorView: View): View {
        val anchorXY = IntArray(2)
        anchorView.getLocationInWindow(anchorXY)

        val bubbleView = LocationGuideBubbleView(anchorView.context).also {
            it.id = ResIds.locationBubble
        }

        val width = ViewExtKt.getDimenPixels(ResourceIds.bubbleWidth)
        val height = ViewExtKt.getDimenPixels(ResourceIds.bubbleHeight)
        val bubbleParams = FrameLayout.LayoutParams(width, height).also {
            // Example: anchor at (300, 500), bubble height 40, offsetX 20, offsetY 8 gives
            // leftMargin 280 and topMargin 468, so the bubble's bottom edge sits 8 px below the
            // anchor's top.
            it.leftMargin = anchorXY[0] - ViewExtKt.getDimenPixels(ResourceIds.bubbleOffsetX)
            it.topMargin = anchorXY[1] - height + ViewExtKt.getDimenPixels(ResourceIds.bubbleOffsetY)
        }

        val container = ViewUtils.getActivityContentView(anchorView.context)
        // Removing any earlier view with the same id keeps at most one bubble in the container.
        ViewUtils.removeViewById(container, ResIds.locationBubble)
        container?.addView(bubbleView, bubbleParams)
        return bubbleView
    }
}
