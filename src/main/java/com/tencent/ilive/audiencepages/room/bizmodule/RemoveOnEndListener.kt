/*
 * Detaches a Lottie view from its parent when its animation ends. Start, repeat and cancel are
 * ignored, so a cancelled animation leaves the view attached.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface

class RemoveOnEndListener(private val view: LottieAnimationViewInterface) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // If the parent is null or not a ViewGroup, the view stays where it is.
        val parent = (view as View).parent
        (parent as? ViewGroup)?.removeView(view as View)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {

    }
}
