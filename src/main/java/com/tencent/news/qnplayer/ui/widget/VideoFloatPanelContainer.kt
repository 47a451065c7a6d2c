/*
 * Blocks touches only while its own visibility is VISIBLE, so a hidden panel returns false and
 * lets touches fall through. The release callback runs either way, and VideoFloatPanel uses it to
 * hide the panel.
 */
package com.tencent.news.qnplayer.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 悬浮面板
 */
class VideoFloatPanelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var interceptCallBack: (() -> Unit)? = null

    // 可见时消费触摸事件并禁止父布局拦截，抬起时回调
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (visibility == VISIBLE) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            this.interceptCallBack?.invoke()
        }
        return visibility == VISIBLE
    }
}
