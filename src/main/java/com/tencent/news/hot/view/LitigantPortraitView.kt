/*
 * A portrait view that inflates its own layout and adds a selection frame around the icon and an
 * arrow below it. The frame is resized to follow the portrait icon size plus a fixed margin.
 * setSelectedState shows or hides the frame and arrow together. Both views are looked up lazily,
 * so they resolve on first use against the inflated layout.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.news.extension.isTrue
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.HotTraceTriangleView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class LitigantPortraitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PortraitView(context, attrs, defStyleAttr) {

    /**
     * 底部指示箭头
     */
    private val bottomArrow: HotTraceTriangleView by lazy { findViewById<HotTraceTriangleView>(HotViewIds.bottomArrow) }

    /**
     * 头像外框
     */
    private val coverPortraitIcon: View by lazy { findViewById<View>(HotViewIds.coverPortraitIcon) }

    override val layout: Int
        get() = HotLayoutIds.litigantPortraitView


    override fun setPortraitIconSize(width: Float, height: Float) {
        super.setPortraitIconSize(width, height)
        // 头像外框选中扩大区域的宽高
        val margin = DimenUtils.getDimen(ResourceIds.dp06)
        // Float sizes are truncated before the margin is added. For example, a 40.7 by 40.7 icon
        // with a margin of m pixels gives a frame of (40 + m) by (40 + m).
        ViewUtils.setLayoutSize(coverPortraitIcon, width.toInt() + margin, height.toInt() + margin)
    }

    /**
     * 设置选中状态
     */
    fun setSelectedState(isSelected: Boolean) {
        if (isSelected.isTrue) {
            ViewUtils.setVisibilityValue(coverPortraitIcon, VISIBLE)
            ViewUtils.setVisibilityValue(bottomArrow, VISIBLE)
        } else {
            // INVISIBLE keeps the frame and arrow in the layout, so toggling selection does not
            // shift neighbouring views.
            ViewUtils.setVisibilityValue(coverPortraitIcon, INVISIBLE)
            ViewUtils.setVisibilityValue(bottomArrow, INVISIBLE)
        }
    }
}
