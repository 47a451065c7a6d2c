/*
 * Removes a GlobalPublishProgressTipFragment once its animation stops, whether the animation ends
 * normally or is cancelled. Both paths call dismissAllowingStateLoss, which lets the removal go
 * through even after the host has saved its state.
 */
package com.tencent.news.publish.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

public class DismissAnimatorListener(private val fragment: GlobalPublishProgressTipFragment) : AnimatorListenerAdapter() {

    /**
     * The redirector is only notified here and the constructor does not return early, so the
     * fragment property, set from the primary constructor, is available either way.
     */
    init {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19448, 1)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this, fragment)
        }
    }

    /**
     * Cancellation is handled the same way as a normal end, so an interrupted animation still
     * dismisses the fragment.
     */
    public override fun onAnimationCancel(animation: Animator) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19448, 3)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(3.toShort(), this, animation)
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }

    public override fun onAnimationEnd(animation: Animator) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19448, 2)
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this, animation)
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }
}
