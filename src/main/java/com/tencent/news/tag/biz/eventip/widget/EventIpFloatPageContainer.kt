/*
 * Places an overlay frame on the activity's content view and keeps it just below an anchor view.
 * attachBy stores the anchor, detaches this view, adds it to the content root and listens for the
 * anchor's layout changes. Each layout change calls adjustMargin, which moves the frame down
 * again.
 */
package com.tencent.news.tag.biz.eventip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.hideView
import com.tencent.news.utils.view.ViewUtils

/**
 * 事件IP浮层页面容器
 *
 */
class EventIpFloatPageContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * 锚点视图
     */
    private var anchor: View? = null

    /**
     * 重新调整与锚点视图之间的上边距
     */
    private fun adjustMargin() {
        val root = context.findContentView() ?: return
        anchor?.also {
            val offset = IntArray(2)
            ViewUtils.computeRelativeOffset(it, root, offset)
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // If the anchor's top is 200px below the root and the anchor is 120px tall, topMargin
            // becomes 320, so this view starts at the anchor's bottom.
            layoutParams.topMargin = offset[1] + it.height
            setLayoutParams(layoutParams)
        }
    }

    /**
     * 将视图添加到ContentView上，并以[anchor]为锚点
     */
    fun attachBy(anchor: View?) {
        this.anchor = anchor
        // Leaves any earlier parent before it is added to the content view.
        hideView()
        // With no content view the anchor is still stored, but nothing is added or listened to.
        val root = context.findContentView() ?: return
        root.addView(this)
        anchor?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            adjustMargin()
        }
    }
}
