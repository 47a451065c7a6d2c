/*
 * Wraps its children in a frame that passes each touch to a HorizontalSlideDetector, whose slop
 * comes from the replySlideSlop dimension. While the detector reports a slide, the frame keeps the
 * touches from both its parent and its children. When the finger lifts during a downward slide, it
 * runs horizontalCallback. All other touches go through normal FrameLayout handling.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.HorizontalSlideDetector
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

open class CommentVSRoot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var horizontalDetector: HorizontalSlideDetector

    init {
        horizontalDetector = HorizontalSlideDetector(this, slopDistance = DimenUtils.dimenPx(ResourceIds.replySlideSlop))
    }

    /**
     * While this is null, a finished slide does nothing.
     */
    var horizontalCallback: (() -> Unit)? = null
        set(value) {
            field = value
        }
        get() {
            return field
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val slide = horizontalDetector.onTouchEvent(ev)
        var ret = true
        // Intercepting here (ret stays true) takes the rest of the gesture away from the children
        // and tells the parent not to steal it.
        if (slide) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
            ret = super.onInterceptTouchEvent(ev)
        }
        return ret
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var ret = true
        val slideDown = horizontalDetector.isSlidingDown()
        if (slideDown) {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
            // The callback fires once, on release, not on every move event.
            if (event.action == MotionEvent.ACTION_UP) {
                horizontalCallback?.invoke()
            }
        } else {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
            ret = super.onTouchEvent(event)
        }
        return ret
    }
}
