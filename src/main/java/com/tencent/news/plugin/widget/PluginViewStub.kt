/*
 * A placeholder view that measures to zero size and draws nothing. When a child is passed to
 * addView, the stub removes itself from its parent and inserts that child at its own index, giving
 * it the stub's id and layout params. The swap needs the stub to already sit in a ViewGroup
 * parent, and children passed this way are never kept inside the stub.
 */
package com.tencent.news.plugin.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * UI插件占位View，
 * 用一个不占大小的stub占位，
 * 添加真实插件View时将自身替换为该View
 */
class PluginViewStub : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * If the child already has a parent, or the stub has no ViewGroup parent yet, the child is
     * dropped without being added anywhere.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // 从自身的父布局中移除自己并添加上要加载的真实插件View，
        // 真实View不会加入到自身中
        if (child != null && child.parent == null && parent != null && parent is ViewGroup) {
            replaceSelfWithView(child, parent as ViewGroup)
        }
    }

    /**
     * 将自身替换为真实的View
     */
    private fun replaceSelfWithView(view: View, parent: ViewGroup) {
        val index = parent.indexOfChild(this)
        // The index is read before removal so the child lands in the stub's exact slot among its
        // siblings.
        parent.removeViewInLayout(this)

        val params = layoutParams
        view.id = id
        if (params != null) {
            parent.addView(view, index, params)
        } else {
            parent.addView(view, index)
        }
    }

    override fun draw(canvas: Canvas) {
        // 不绘制
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 不绘制
    }

    /**
     * 确保自身不占大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 不测量
        setMeasuredDimension(0, 0)
    }
}
