/*
 * No-op animator listener for anchor info animations.
 */
package com.tencent.ilive.uicomponent.anchorinfocomponent

import android.animation.Animator

/**
 * Open with empty bodies, so subclasses override only the animator events they need.
 */
open class AnchorInfoAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
