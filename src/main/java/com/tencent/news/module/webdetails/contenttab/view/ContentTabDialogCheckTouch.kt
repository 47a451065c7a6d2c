/*
 * Decides from raw touch events whether a swipe should close ContentTabDialog: ACTION_DOWN stores
 * the start point and a top-of-list flag in Ref boxes shared with the creator, and ACTION_UP
 * compares the end point against them before calling dismissDialog. Only ACTION_DOWN can return
 * true, and only when orig was true.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.view.MotionEvent
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isFalse
import kotlin.jvm.internal.Ref

internal class ContentTabDialogCheckTouch(
    private val inTop: Ref.BooleanRef,
    private val dialog: ContentTabDialog,
    private val beginX: Ref.FloatRef,
    private val beginY: Ref.FloatRef
) : (Boolean, MotionEvent) -> Boolean {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8207, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, inTop, dialog, beginX, beginY)
        }
    }

    override fun invoke(orig: Boolean, e: MotionEvent): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8207, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, orig, e) as Boolean
        }
        var orig: Boolean = orig
        when (e.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                val contanier: ViewGroup? = ContentTabDialog.`access$getScrollContainer$p`(dialog)
                // canScrollVertically(-1) asks whether the container can still scroll upward;
                // isFalse() of that result is kept, so a downward swipe closes the dialog only if
                // the list was at its top when the finger went down.
                inTop.element = (contanier?.canScrollVertically(-1)).isFalse()
                beginX.element = e.getX()
                beginY.element = e.getY()
            }
            MotionEvent.ACTION_UP -> {
                val ex: Float = e.getX()
                val ey: Float = e.getY()
                // Dismiss on a horizontal swipe, or on a downward swipe while the list is at its top
                if (beginX.element != -1f || beginY.element != -1f) {
                    if (dialog.direction == ContentTabDialog.Direction.RIGHT) {
                        // Example with direction RIGHT: down at (50, 300) and up at (180, 350)
                        // give dx 130 > 100 and |dy| 50 < 200, so the dialog closes; for other
                        // directions the same swipe needs dx above 400.
                        if (ex - beginX.element > 100f && Math.abs(ey - beginY.element) < 200f) {
                            dialog.dismissDialog()
                        }
                    } else {
                        if (ex - beginX.element > 400f && Math.abs(ey - beginY.element) < 200f) {
                            dialog.dismissDialog()
                        }
                    }
                    // This check needs dy above 400, while the horizontal ones need |dy| under
                    // 200, so one release triggers at most one of them.
                    if (Math.abs(ex - beginX.element) < 200f && ey - beginY.element > 400f && inTop.element) {
                        dialog.dismissDialog()
                    }
                }
                orig = false
            }
            else -> orig = false
        }
        return orig
    }
}
