package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.tencent.news.HorizontalSlideDetector
import com.tencent.news.handy.dispatcher.HandyComponent

/**
 * 竖版视频二级页的内容根：子页面挂在这里，事件经 dispatcher 分发到其中的组件。
 * 横滑手势结束时回调 horizontalCallback；OVER 模式下按内容高度占比上报锚点比例。
 */
class DispatchableRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), HandyComponent {

    var mode: SlideMode = SlideMode.NORMAL

    private val horizontalDetector = HorizontalSlideDetector(this)
    private var horizontalCallback: (() -> Unit)? = null
    private var onRatio: ((Float) -> Unit)? = null

    fun setHorizontalCallback(callback: (() -> Unit)?) {
        horizontalCallback = callback
    }

    fun setOnRatio(callback: ((Float) -> Unit)?) {
        onRatio = callback
        reportRatio()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (horizontalCallback != null && horizontalDetector.onInterceptTouchEvent(ev)) {
            parent.requestDisallowInterceptTouchEvent(true)
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (horizontalCallback != null && horizontalDetector.onTouchEvent(event)) {
            if (event.action == MotionEvent.ACTION_UP) {
                horizontalDetector.resetTracker()
                horizontalCallback?.invoke()
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        reportRatio()
    }

    // Share of this view's height that the sub page content takes, e.g. 600 of 1000 gives 0.6.
    private fun reportRatio() {
        val callback = onRatio ?: return
        if (mode != SlideMode.OVER || height <= 0 || childCount == 0) return
        callback((getChildAt(0).height.toFloat() / height).coerceIn(0.01f, 1f))
    }
}
