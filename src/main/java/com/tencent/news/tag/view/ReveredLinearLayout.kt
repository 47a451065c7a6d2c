package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ReveredLinearLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attr, defStyle) {

    init {
        // Without this flag, getChildDrawingOrder below is never consulted.
        isChildrenDrawingOrderEnabled = true
    }

    // Draws the children in reverse order, so earlier children end up on top.
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // With three children, drawing position 0 maps to child 2, and child 0 is drawn last.
        return childCount - drawingPosition - 1
    }
}
