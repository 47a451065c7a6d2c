/*
 * Makes its height the parent's offered height plus a fixed extra amount from the expandY
 * attribute.
 */
package com.tencent.news.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.ui.component.ComponentAttrs

class ExpandFrameLayout : FrameLayout {

    var expandY: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, ComponentAttrs.EXPAND_ATTRS)
        expandY = a.getDimensionPixelOffset(ComponentAttrs.EXPAND_Y, expandY)
        a.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's mode is dropped and the result is forced EXACTLY: AT_MOST 500 with expandY
        // 40 measures exactly 540, and UNSPECIFIED 0 gives just expandY.
        val newHeightSpec = MeasureSpec.getSize(heightMeasureSpec) + expandY
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeightSpec, MeasureSpec.EXACTLY))
    }

}
