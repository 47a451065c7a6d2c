/*
 * Measures and positions the title bar's centre children in two passes each, keyed on Boolean view
 * tags. onMeasure gives MEASURE_FIRST children the first claim on the width, then hands what is
 * left to the others in index order. onLayout pins right-anchored children to the right edge
 * before stacking the rest from the left, with no overlap check between the two groups.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.ui.component.ViewIds

/**
 * 标题栏中间部分的布局类：
 * 带 [ViewIds.TAG_LAYOUT_FROM_RIGHT] 标记的子view从右往左排列，其余子view从左往右排列；
 * 测量时先测量带 [ViewIds.TAG_MEASURE_FIRST] 标记的子view，剩余宽度再分给其余子view
 */
class NewsDetailTitleBarCenterLayout : WindowCenterLinearLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    private fun layoutChildFromLeft(parentTop: Int, parentHeight: Int, count: Int) {
        var offset = 0
        for (index in 0 until count) {
            val localView = getChildAt(index)
            // Only a tag equal to Boolean true counts; a null or any other tag value lays the
            // child out from the left.
            if (!(true == localView.getTag(ViewIds.TAG_LAYOUT_FROM_RIGHT))) {
                val params = localView.getLayoutParams() as LinearLayout.LayoutParams
                // Centres the child vertically, then shifts it down by topMargin; bottomMargin is
                // ignored. Example: height 48, child 20, topMargin 2 gives top 16.
                val childTop = (parentHeight - localView.getMeasuredHeight()) / 2 + parentTop + params.topMargin
                val childLeft = offset + params.getMarginStart()
                val childRight = localView.getMeasuredWidth() + childLeft
                localView.layout(childLeft, childTop, childRight, localView.getMeasuredHeight() + childTop)
                offset = childRight + params.getMarginEnd()
            }
        }
    }

    private fun layoutChildFromRight(parentRight: Int, count: Int, parentTop: Int, parentHeight: Int) {
        var offset = parentRight
        for (index in 0 until count) {
            val localView = getChildAt(index)
            // The first tagged child in index order ends up rightmost. Example: width 300,
            // marginEnd 8, child 40 gives right 292 and left 252.
            if (true == localView.getTag(ViewIds.TAG_LAYOUT_FROM_RIGHT)) {
                val params = localView.getLayoutParams() as LinearLayout.LayoutParams
                val childTop = (parentHeight - localView.getMeasuredHeight()) / 2 + parentTop + params.topMargin
                val childRight = offset - params.getMarginEnd()
                val childLeft = childRight - localView.getMeasuredWidth()
                localView.layout(childLeft, childTop, childRight, localView.getMeasuredHeight() + childTop)
                offset = childLeft - params.getMarginStart()
            }
        }
    }

    private fun layoutChlid(l: Int, r: Int, parentHeight: Int, count: Int) {
        // Coordinates are local to this view, so the right edge is the view's width and the top is
        // 0.
        layoutChildFromRight(r - l, count, 0, parentHeight)
        layoutChildFromLeft(0, parentHeight, count)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChlid(l, r, b - t, childCount)
    }

    /**
     * The measured size is the spec's size, not the children's total, resolved by the spec mode.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        var remainingWidth = widthSize
        var childState = 0
        for (index in 0 until count) {
            val localView = getChildAt(index)
            if (true == localView.getTag(ViewIds.TAG_MEASURE_FIRST)) {
                val params = localView.getLayoutParams() as LinearLayout.LayoutParams
                val childWidth = remainingWidth - params.leftMargin - params.rightMargin
                val childHeight = heightSize - params.topMargin - params.bottomMargin
                // The mode 1073741824 is MeasureSpec.EXACTLY. Because measureChild treats these as
                // parent specs, a wrap_content child can still measure narrower than childWidth.
                measureChild(localView, View.MeasureSpec.makeMeasureSpec(childWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(childHeight, 1073741824))
                childState = LinearLayout.combineMeasuredStates(childState, localView.getMeasuredState())
                // Both margins and the measured width are taken off. Example: 300 wide, margins 10
                // and 10, child 80 leaves 200.
                remainingWidth = childWidth - localView.getMeasuredWidth()
            }
        }
        for (index in 0 until count) {
            val localView = getChildAt(index)
            // These children only share the width the first pass left, whatever their index.
            if (true != localView.getTag(ViewIds.TAG_MEASURE_FIRST)) {
                val params = localView.getLayoutParams() as LinearLayout.LayoutParams
                val childWidth = remainingWidth - params.leftMargin - params.rightMargin
                val childHeight = heightSize - params.topMargin - params.bottomMargin
                measureChild(localView, View.MeasureSpec.makeMeasureSpec(childWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(childHeight, 1073741824))
                childState = LinearLayout.combineMeasuredStates(childState, localView.getMeasuredState())
                remainingWidth = childWidth - localView.getMeasuredWidth()
            }
        }
        // The height state is shifted by 16 bits because that is where resolveSizeAndState expects
        // height state bits.
        setMeasuredDimension(LinearLayout.resolveSizeAndState(widthSize, widthMeasureSpec, childState), LinearLayout.resolveSizeAndState(heightSize, heightMeasureSpec, childState shl 16))
    }
}
