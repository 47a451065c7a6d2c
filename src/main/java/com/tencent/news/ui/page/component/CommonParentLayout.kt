/*
 * Relays a collapse offset and percent, first to the lambdas added with addPercentListener and
 * then to each direct child that implements ScrollPercentListener. A layout flag read once at
 * construction can make the layout measure with an unbounded height. PERCENT_SLOP is the default
 * collapse threshold that CommonStatusBarView starts from.
 */
package com.tencent.news.ui.page.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tencent.news.news.list.ListResIds
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener

internal class CommonParentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PercentObservable {

    private var listeners: MutableList<((offset: Int, percent: Float) -> Unit)> = ArrayList()
    /**
     * Only set in init from the layout attribute; when true, onMeasure ignores the parent's height
     * constraint.
     */
    private var noLimitHeight = false

    init {
        val a = context.obtainStyledAttributes(attrs, ListResIds.commonParentLayoutAttrs)
        noLimitHeight = a.getBoolean(ListResIds.commonParentLayoutNoLimitHeight, false)
        // The TypedArray must be recycled once the flag is read.
        a.recycle()
    }

    private fun hookHeightSpec(heightMeasureSpec: Int): Int {
        return if (noLimitHeight) {
            // With UNSPECIFIED the size argument is ignored, so children can measure taller than
            // the parent's bound.
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        } else {
            heightMeasureSpec
        }
    }

    private fun notifyChildren(offset: Int, percent: Float) {
        if (childCount <= 0) return
        
        // Only direct children are checked; nested descendants never receive the percent unless a
        // child forwards it.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ScrollPercentListener) {
                child.onScrollPercentChange(offset, percent)
            }
        }
    }

    override fun addPercentListener(listener: (offset: Int, percent: Float) -> Unit) {
        listeners.add(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, hookHeightSpec(heightMeasureSpec))
    }

    override fun onScrollPercentChange(collapseScroll: Int, collapsePercent: Float) {
        // Iterating over a copy lets a listener call addPercentListener during dispatch without a
        // ConcurrentModificationException; lambdas always run before children.
        ArrayList(listeners).forEach { it.invoke(collapseScroll, collapsePercent) }
        notifyChildren(collapseScroll, collapsePercent)
    }

    companion object {
        /**
         * A percent at or above this counts as collapsed.
         */
        const val PERCENT_SLOP = 0.95f
    }
}
