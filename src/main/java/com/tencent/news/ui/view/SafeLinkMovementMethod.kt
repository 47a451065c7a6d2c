/*
 * Turns a touch on a TextView into a character offset and fires the ClickableSpan there only when
 * the finger lifts less than 400 ms after the latest down. Quick taps that land outside every span
 * are forwarded to the parent ViewGroup's performClick. lastClickTime is the state shared between
 * onTouchEvent and isClickIntervalElapsed. Because the companion hands out one shared instance,
 * that timestamp is shared by every TextView using it.
 */
package com.tencent.news.ui.view

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

class SafeLinkMovementMethod : LinkMovementMethod() {
    private var lastClickTime: Long = 0

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.getAction()
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x: Int = event.getX().toInt()
            var y: Int = event.getY().toInt()

            // Removing padding and adding scroll turns view coordinates into the coordinates of
            // the text layout.
            x -= widget.getTotalPaddingLeft()
            y -= widget.getTotalPaddingTop()

            x += widget.getScrollX()
            y += widget.getScrollY()

            val layout = widget.getLayout()
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-width range returns the spans that cover that single offset.
            val link: Array<ClickableSpan> = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (action == MotionEvent.ACTION_DOWN) {
                // Every down resets the timer, whether or not it lands on a link.
                lastClickTime = System.currentTimeMillis()
            }

            if (link.size != 0) {
                when (action) {
                    MotionEvent.ACTION_UP -> {
                        // A held press skips the link, e.g. a down at 1000 ms and an up at 1500 ms
                        // gives 500 ≥ 400, so false is returned.
                        if (isClickIntervalElapsed()) {
                            return false
                        }
                        link[0].onClick(widget)
                    }

                    MotionEvent.ACTION_DOWN -> Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0])
                    )
                }

                // Down and up over a link are consumed here and never reach the base class.
                return true
            } else {
                Selection.removeSelection(buffer)
                // The parent is clicked only for an up within 400 ms of the down; the event still
                // goes to the base class afterwards.
                if (!isClickIntervalElapsed() && event.getAction() == MotionEvent.ACTION_UP) {
                    val parent = widget.getParent()
                    if (parent is ViewGroup) {
                        parent.performClick()
                    }
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    /**
     * True once at least 400 ms have passed since the most recent ACTION_DOWN.
     */
    fun isClickIntervalElapsed(): Boolean {
        return (System.currentTimeMillis() - lastClickTime) >= 400L
    }

    companion object {
        private var Instance: SafeLinkMovementMethod? = null

        /**
         * Created on first read and reused afterwards, so it is non-null after the getter returns.
         */
        val instance: SafeLinkMovementMethod?
            get() {
                if (Instance == null) {
                    Instance = SafeLinkMovementMethod()
                }
                return Instance
            }
    }
}
