/*
 * Handles span taps in a TextView and keeps the last down position in instance fields, so the
 * following up can measure drift against touchSlop. Events that land on no span, and every action
 * other than down and up, still reach LinkMovementMethod.
 */
package com.tencent.news.startup.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.utils.view.ViewUtils
import kotlin.math.abs
import kotlin.math.max

/**
 * 按下时选中触点处的Span，松开时若移动未超过touchSlop则触发Span的点击；
 * 未点中Span时松开，则交给父View处理点击。
 */
class SpanClickMovementMethod : LinkMovementMethod() {

    companion object {
        private var instance: SpanClickMovementMethod? = null

        /**
         * Creates one shared instance on the first call and returns it after that.
         */
        fun getInstance(): SpanClickMovementMethod? {
            if (instance == null) {
                instance = SpanClickMovementMethod()
            }
            return instance
        }
    }

    /**
     * Read once, when the instance is created.
     */
    private var touchSlop = ViewUtils.getTouchSlop()
    private var lastDownX = 0f
    private var lastDownY = 0f

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll, so the offset lookup matches the text under the finger.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                if (event.action == MotionEvent.ACTION_DOWN) {
                    lastDownX = x.toFloat()
                    lastDownY = y.toFloat()
                }

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val l = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (l.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Drift is the larger of the two axis distances. For example, a down at
                        // (10,10) and an up at (14,25) give 15, which clicks only if touchSlop is
                        // greater than 15.
                        val xy = max(abs(x - lastDownX), abs(y - lastDownY))

                        if (xy < touchSlop) {
                            // When several spans overlap, only the first span at the offset is
                            // clicked.
                            l[0].onClick(widget)
                        } else {
                            // An up that drifted too far returns false without calling
                            // LinkMovementMethod, so no span fires.
                            return false
                        }
                    } else {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(l[0]),
                            buffer.getSpanEnd(l[0])
                        )
                    }
                    return true
                } else {
                    Selection.removeSelection(buffer)

                    if (event.action == MotionEvent.ACTION_UP) {
                        (widget.parent as? ViewGroup)?.performClick()
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
