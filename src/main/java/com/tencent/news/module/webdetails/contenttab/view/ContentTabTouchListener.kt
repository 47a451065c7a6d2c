/*
 * Adapts a (Boolean, MotionEvent) -> Boolean decision function into a
 * RecyclerView.OnItemTouchListener, so checks such as ContentTabDialogCheckTouch can watch a
 * list's touch stream. Only onInterceptTouchEvent does work; the other two callbacks only consult
 * the redirector.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

public class ContentTabTouchListener constructor(
    private val checkTouch: (Boolean, MotionEvent) -> Boolean
) : RecyclerView.OnItemTouchListener {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8206, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, checkTouch)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8206, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, rv, e) as Boolean
        }
        // false is passed as the starting result; the returned value decides whether RecyclerView
        // takes the gesture from its children, and only after a true does RecyclerView send later
        // events to onTouchEvent.
        return checkTouch(false, e)
    }

    public override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8206, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, disallowIntercept)
        }
    }

    public override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8206, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, rv, e)
        }
    }
}
