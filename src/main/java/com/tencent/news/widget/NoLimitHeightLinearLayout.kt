/*
 * A LinearLayout whose height comes only from its children.
 */
package com.tencent.news.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 测量高度时不受父布局限制
 */
open class NoLimitHeightLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:
    Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against an UNSPECIFIED height, so the layout can grow past the
        // parent's space or ignore an exact height. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    }
}
