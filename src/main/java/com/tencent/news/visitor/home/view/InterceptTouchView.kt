/*
 * A plain View that, unless a redirector from PatchRedirectCenter takes over a call, consumes
 * every touch it gets and turns each finger-lift into performClick, so an OnClickListener fires
 * without the view being marked clickable.
 */
package com.tencent.news.visitor.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class InterceptTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(12097, 1.toShort())
        redirector?.redirect(1.toShort(), this, context, attrs, defStyleAttr)
    }

    override fun performClick(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12097, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12097, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, event) as Boolean
        }
        // Action 1 is MotionEvent.ACTION_UP, so the click fires once per gesture when the finger
        // lifts; a null event is skipped but true is still returned.
        if (event != null && 1 == event.action) {
            performClick()
        }
        return true
    }
}
