/*
 * A reply container with a skinned background that uses a horizontal slide detector, with its slop
 * taken from a dimension resource. Once the detector handles an event during interception, the
 * view takes the gesture away from its children. While the detector reports sliding down, it keeps
 * its parent from intercepting and fires horizontalCallback when the finger lifts.
 */
package com.tencent.news.module.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.HorizontalSlideDetector
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils

class FloatReplyRoot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    private val horizontalDetector = HorizontalSlideDetector(this, slopDistance = DimenUtils.toPixels(ResourceIds.replySlideSlop))
    var horizontalCallback: (()->Unit)? = null

    init {
        SkinHelper.setViewBackgroundRes(this, AttrRes2.replyRootBackground)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if(horizontalDetector.onTouchEvent(ev)) {
            // This stops ancestors from intercepting the rest of the gesture. The else branch
            // lifts that ban, so an outer scroll parent can still take over.
            parent.requestDisallowInterceptTouchEvent(true)
            true
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if(horizontalDetector.isSlidingDown()) {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
            // The callback fires only on ACTION_UP, not on each move event of the slide.
            if (event.action == MotionEvent.ACTION_UP) {
                horizontalCallback?.invoke()
            }
            true
        } else {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
            super.onTouchEvent(event)
        }
    }
}
