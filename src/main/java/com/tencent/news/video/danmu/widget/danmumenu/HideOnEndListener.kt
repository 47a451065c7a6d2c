/*
 * Finishes the menu's fade-out: when removeAnim ends, or is cancelled (Android then also calls
 * onAnimationEnd), it detaches the view and clears isShowing.
 */
package com.tencent.news.video.danmu.widget.danmumenu

import android.animation.Animator
import com.tencent.news.utils.view.ViewUtils

internal class HideOnEndListener(val view: DanmuMenuView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        ViewUtils.removeFromParent(view)
        view.isShowing = false
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
