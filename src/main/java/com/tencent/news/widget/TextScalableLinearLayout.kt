/*
 * A LinearLayout that gives each child tagged with text_scalable_child an equal weighted share of
 * width and then measures those children again within that share.
 */
package com.tencent.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.tencent.news.extension.atMostMeasureSpec
import com.tencent.news.extension.exactMeasureSpec
import com.tencent.news.ui.component.ViewIds

class TextScalableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Only this one-argument overload applies the weight. Any non-null tag counts, and its value
     * is never read.
     */
    override fun addView(child: View?) {
        super.addView(child)
        // 带标记的子 View 按权重平分宽度
        child?.getTag(ViewIds.text_scalable_child)?.let {
            (child.layoutParams as LayoutParams).apply {
                weight = 1f
                width = 0
            }.also {
            child.layoutParams = it
        } }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        children.forEach { child ->
            child.getTag(ViewIds.text_scalable_child)?.let {
                val w = child.measuredWidth
                val h = child.measuredHeight
                // The first pass's width becomes an upper bound while the height stays fixed, so a
                // tagged child can end up narrower than its share. The layout's own measured size
                // stays as the first pass set it.
                child.measure(w.atMostMeasureSpec, h.exactMeasureSpec)
            }
        }
    }

}
