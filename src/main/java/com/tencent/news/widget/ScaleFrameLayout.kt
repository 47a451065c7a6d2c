/*
 * Keeps its height at a fixed ratio of its width, taken from the scale attribute.
 */
package com.tencent.news.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.ui.component.ComponentAttrs

open class ScaleFrameLayout : FrameLayout {

    var scale: Float = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, ComponentAttrs.SCALE_ATTRS)
        scale = a.getFloat(ComponentAttrs.SCALE_VALUE, scale)
        a.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default scale of 0, or any negative value, falls back to normal FrameLayout
        // measuring.
        if (scale <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // This takes the spec size under AT_MOST or EXACTLY, but gives 0 under UNSPECIFIED, which
        // makes both sides 0.
        val width: Int = getDefaultSize(0, widthMeasureSpec)
        // Both sides are forced EXACTLY. Width 300 with scale 0.5625 gives height 168, since
        // 168.75 is truncated.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((width * scale).toInt(), MeasureSpec.EXACTLY))
    }

}
