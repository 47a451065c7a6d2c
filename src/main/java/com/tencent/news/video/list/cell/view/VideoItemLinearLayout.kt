/*
 * Reads a bottom margin from styled attributes once at construction, then uses it in every measure
 * pass. When the parent fixes the height exactly, the margin is removed from that height before
 * LinearLayout measures itself and its children. Any other height mode is passed through
 * unchanged.
 */
package com.tencent.news.video.list.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.extension.exactMeasureSpec
import com.tencent.news.video.VideoAttrIds

/**
 * 类似 LinearLayout, 但当它高度被确定时, 它的子 View 高度也是会被确定的.
 * 高度确定时, 测量用的高度会扣除 marginBottom.
 */
class VideoItemLinearLayout : LinearLayout {
    var marginBottom: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, VideoAttrIds.attrIdsB, 0, 0)
        // If the attribute is absent the margin stays 0, and measuring behaves like a plain
        // LinearLayout.
        marginBottom = ta.getDimensionPixelSize(VideoAttrIds.defaultZero, 0)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // Example: an exact height of 300px with marginBottom 20 is measured as an exact
            // 280px.
            val size = View.MeasureSpec.getSize(heightMeasureSpec) - marginBottom
            super.onMeasure(widthMeasureSpec, size.exactMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
