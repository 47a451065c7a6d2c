/*
 * Shows auto-load-more tuning numbers in a small overlay TextView placed in the list's parent,
 * only when the app is in debug mode and the load-more debug preference is on. Public calls format
 * text and pass it to setDebugText. setDebugText asks showDebugView to hide, create or reveal the
 * overlay, and writes the text only when the overlay is shown.
 */
package com.tencent.news.ui.pullrefresh

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils

/**
 * 显示自动加载调试信息的TextView
 */
class AutoLoadDebugView(var recyclerView: AbsPullRefreshRecyclerView? = null) {

    /** 显示各参数信息 */
    private var textView: TextView? = null

    /**
     * 显示界面
     */
    private fun showDebugView(): Boolean {
        // When debugging is off, an existing overlay is hidden rather than removed, so turning the
        // switch back on reuses it.
        if (isDebugEnabled().not()) {
            textView?.apply {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }

            return false
        }

        // With no list, or a parent that is not a ViewGroup, nothing is shown and no text is set.
        val backView = recyclerView?.parent as? ViewGroup ?: return false
        val context = backView.context

        // The overlay is built and added only on the first call that reaches here; later calls
        // reuse it.
        if (null == textView) {
            textView = TextView(context).apply {
                SkinUtil.setTextColor(this, ResColors.debugText)
                setPadding(20, 10, 20, 10)
                SkinUtil.setBackgroundColor(this, ResColors.debugBackground)
                ViewUtils.setTextSizePx(this, getDimenPixels(ResourceIds.debugTextSize))
            }.also {
                ViewUtils.addViewWithParams(
                    backView,
                    it,
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
        }

        textView?.apply {
            // Visibility is checked first, so a view that is already visible is not set again on
            // every scroll update.
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
        }

        return true
    }

    /**
     * 是否开启调试
     */
    private fun isDebugEnabled(): Boolean {
        return AppUtil.isDebugMode() && PrefsHelper.isLoadMoreDebug()
    }

    /**
     * 未命中实验
     */
    fun showNotHitExperiment() {
        setDebugText("未命中实验")
    }

    /**
     * 显示调试信息
     * @param advanceItemCount 实验中的提前量（固定值）
     */
    fun showDebugInfo(scrollSpeedFactor: Float, advanceItemCount: Int, scrollSpeed: Long, totalAdvanceCount: Int) {
        setDebugText("scrollSpeedFactor:$scrollSpeedFactor\nadvanceItemCount:$advanceItemCount\n滚动速度:${scrollSpeed}/S\n提前量:$totalAdvanceCount")
    }

    /**
     * 设置调试内容
     */
    private fun setDebugText(text: String) {
        if (showDebugView()) {
            textView?.text = text
        }
    }
}
