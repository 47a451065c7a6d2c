/*
 * A web view hidden from accessibility that consumes touches only after interaction is switched
 * on.
 */
package com.tencent.news.kkvideo.shortvideov2.view.tips

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.news.webview.BaseWebView

class PendantWebView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    BaseWebView(context, attrs, defStyleAttr) {

    var interactionEnabled = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    init {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun enableInteraction(isEnable: Boolean) {
        isClickable = isEnable
        isLongClickable = isEnable
        interactionEnabled = isEnable
    }

    /**
     * Returning false while disabled leaves the event unconsumed, so it can reach views behind the
     * pendant; setting interactionEnabled directly, unlike enableInteraction, leaves the clickable
     * flags unchanged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.interactionEnabled) {
            super.onTouchEvent(event)
        } else false
    }
}
