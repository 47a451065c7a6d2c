/*
 * Swaps two views with a vertical slide and a cross-fade. The incoming view rises from the
 * swapAnimOffset distance below its place while fading in. The outgoing view rises by the same
 * distance while fading out. All four animators share one duration and a linear interpolator.
 */
package com.tencent.news.ui.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil

object ViewSwapAnimator {
    /**
     * 设置特定view播放滑动的动画
     */
    fun playSwapAnimation(animInView: View?, animOutView: View?, duration: Long, listener: AnimatorCallbackListener?) {
        // If either view is null, the call does nothing and no listener callback ever fires.
        if (animInView == null) return
        if (animOutView == null) return

        val moveIn = ObjectAnimator.ofFloat(animInView, "translationY",
                AppUtil.getGlobalApplication().resources.getDimension(ResourceIds.swapAnimOffset), 0f)
        val moveOut = ObjectAnimator.ofFloat(animOutView, "translationY",
                0f, -AppUtil.getGlobalApplication().resources.getDimension(ResourceIds.swapAnimOffset))
        val alphaIn = ObjectAnimator.ofFloat(animInView, "alpha", 0f, 1f)
        val alphaOut = ObjectAnimator.ofFloat(animOutView, "alpha", 1f, 0f)
        moveIn.duration = duration
        moveOut.duration = duration
        alphaIn.duration = duration
        alphaOut.duration = duration
        AnimatorSet().apply {
            play(moveIn).with(moveOut).with(alphaIn).with(alphaOut)
            // The listener is added only when one is given.
            listener?.let { addListener(it) }
            interpolator = LinearInterpolator()
            start()
        }

        // Both views are made visible after start(). The outgoing view stays VISIBLE, at alpha 0
        // and shifted up, once the animation ends, because nothing here resets it.
        animInView.visibility = View.VISIBLE
        animOutView.visibility = View.VISIBLE
    }
}
