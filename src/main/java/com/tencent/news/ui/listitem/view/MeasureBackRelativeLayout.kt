/*
 * A RelativeLayout that reports each layout and measure pass to an optional SizeChangeCallback,
 * after doing the pass itself.
 */
package com.tencent.news.ui.listitem.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class MeasureBackRelativeLayout : RelativeLayout {
    public var measureBack: SizeChangeCallback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // This runs after super, so children already have their positions when the callback sees
        // the new bounds.
        measureBack?.onLayoutChanged(changed, l, t, r, b)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The callback gets the raw MeasureSpecs passed in, not the measured width and height.
        measureBack?.onSizeChanged(widthMeasureSpec, heightMeasureSpec)
    }
}
