/*
 * Pre-draw listener that runs a replaceable callback before each draw and never cancels the draw.
 */
package com.tencent.news.ui.view.recyclerview

import android.view.ViewTreeObserver

class OnPreDrawAction(private var action: (() -> Unit)? = null) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // 执行传入的回调
        action?.invoke()
        // 继续此次绘制过程，不跳过
        return true
    }

    fun setAction(action: (() -> Unit)?) {
        this.action = action
    }
}
