/*
 * Measures the first child against the parent's width and fixes its layout width before
 * FrameLayout measures it. The width is set to WRAP_CONTENT when the child is narrower than the
 * parent and is not tagged true, and to the full parent width otherwise.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.tencent.news.extension.atMostMeasureSpec
import com.tencent.news.extension.isTrue

/**
 * 子View宽度随内容自适应，最大不超过本布局宽度；子View的tag为true时固定为最大宽度
 */
class AutoExpandWithMaxLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 只处理第一个子View
        val singleChild=children.firstOrNull()
        // With no child, plain FrameLayout measuring applies.
        if(singleChild==null){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // A tag that is not a Boolean, or is null, counts as not true.
        val explicitlyAutoExpand : Boolean ? =singleChild.tag as? Boolean

        val parentWidth=View.MeasureSpec.getSize(widthMeasureSpec)
        // This trial measure only finds the content width.
        singleChild.measure(widthMeasureSpec.atMostMeasureSpec,heightMeasureSpec)

        val childWidth=singleChild.measuredWidth
        // With parent 300 and child 200, the child wraps content; at 300, or when tagged true, it
        // is fixed to 300.
        if(!explicitlyAutoExpand.isTrue&&childWidth<parentWidth){
            // 未明确指定扩展，且子节点宽度未撑满，则按内容自适应

            singleChild.layoutParams?.width=ViewGroup.LayoutParams.WRAP_CONTENT
        }else{
            // 明确指定扩展，或子节点已撑满，固定子节点为最大宽度
            singleChild.layoutParams?.width=parentWidth
        }

        // This second measure uses the layout width written above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    constructor(context: Context) : this(context, null)
}
