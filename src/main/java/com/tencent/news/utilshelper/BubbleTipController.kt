/*
 * Shows a short-lived text bubble under an anchor view, laid over the window's decor view.
 * showWhenLaidOut waits for a global layout while the anchor has no size or is gone. show then
 * builds the tip, adds a full-width container below the anchor, places the tip in it, reports
 * exposure and posts dismiss after three seconds. The showing flag, shared by show and dismiss,
 * keeps the container from being removed twice.
 */
package com.tencent.news.utilshelper

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 气泡引导控制器。
 */
class BubbleTipController(
    private val context: Context,
    private val anchorType: Int,
    private val content: String,
    private val anchorView: View,
    private val msgType: String
) {
    private var container: RelativeLayout? = null
    private var tipView: CustomTipView? = null
    private var showing = false

    /** 视图已布局且可见时立即显示，否则等布局完成后显示 */
    fun showWhenLaidOut() {
        // An empty text shows nothing and registers no listener.
        if (content.isEmpty()) return
        if (isAnchorHidden()) {
            anchorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the listener fires only once; the anchor may still be gone
                    // at that point, which show checks.
                    anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    show()
                }
            })
        } else {
            show()
        }
    }

    private fun show() {
        if (anchorView.visibility == View.GONE) return
        // Order matters: addTipView returns early if container or tipView is null, and
        // reportExposure uses tipView as its target.
        buildTip()
        buildContainer()
        addTipView()
        showing = true
        reportExposure()
        // 3 秒后自动移除气泡
        TaskBridge.getDispatcher().postDelayed({ dismiss() }, 3000)
    }

    /** 移除气泡所在的容器 */
    fun dismiss() {
        if (!showing) return
        showing = false
        ViewUtils.removeViewSafely(container)
    }

    private fun buildTip() {
        val builder = CustomTipView.CustomTipViewBuilder()
            .setContext(context)
            .setContent(content)
            .setStyle(false, AttrRes2.attrGroup5, AttrRes2.attrGroup5)
            .setArrowWidth(40)
            .setArrowHeight(65)
            .setTextColor(AttrRes2.attrGroup4Sub18)

        tipView = when (anchorType) {
            BROADCAST_ALIVE_TIP_TYPE -> CustomTipView(builder)
            else -> CustomTipView(builder).apply {
                // Puts the arrow half the anchor's width in from the tip's right edge, e.g. 40 px
                // for an 80 px anchor. Because the tip's right edge lines up with the anchor's,
                // the arrow then points at the anchor's centre. Type 1 keeps the builder's default
                // arrow position.
                setArrowPositionFromRight(anchorView.width / 2)
            }
        }
    }

    private fun buildContainer() {
        // The anchor's screen y plus its height gives its bottom edge; the notch height and a
        // resource dimension are added to form the container's top margin.
        val anchorBottom = ViewUtils.getLocationOnScreenArray(anchorView)[1] + anchorView.height
        container = RelativeLayout(context)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = anchorBottom + ScreenUtils.getNotchHeight(context) + DimenUtils.getDimensionPixelSize(ResourceIds.resId048)
        ViewUtils.addViewWithParamsTo(ViewUtils.getWindowDecorView(context), container, params)
    }

    private fun addTipView() {
        val c = container ?: return
        val t = tipView ?: return
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // With ALIGN_PARENT_RIGHT in a full-width container, this margin lines up the tip's right
        // edge with the anchor's right edge.
        params.rightMargin = ViewUtils.getDistanceToRightEdge(anchorView)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        ViewUtils.addViewWithParamsTo(c, t, params)
    }

    /** 以气泡视图作为曝光目标上报 */
    private fun reportExposure() {
        ElementReporter.Builder()
            .setElementId(tipView, "em_bubble_msg")
            .setClickReportAll(false)
            .setEnableExposure(true)
            .param("bubble_msg_type", msgType)
            .report()
    }

    private fun isAnchorHidden(): Boolean {
        // Zero width or height means the anchor has not been laid out yet.
        return anchorView.width == 0 || anchorView.height == 0 || anchorView.visibility == View.GONE
    }

    companion object {
        private const val BROADCAST_ALIVE_TIP_TYPE = 1
    }
}
