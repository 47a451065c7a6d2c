/*
 * Plays a vertical shake on a view by scrolling its content up and back around the offset it had
 * when shake was called. shake builds one AnimatorSet lazily, reuses it for every later start and
 * refuses a new start while it runs. stopShake cancels a running set and scrolls back to the saved
 * offset, so both methods share savedScrollY and animatorSet.
 */
package com.tencent.news.video.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 滚动时过度滑动动画动画
 * @param view 需要执行动画的view
 * @param shouldShake 是否可以执行滚动动画
 */
open class ShakeAnimator(private val view: View, private val shouldShake: () -> Boolean) : ShakeListener {
    /**
     * Cancelling an AnimatorSet also reports onAnimationEnd to its listeners, so the end block
     * passed to shake runs on stop as well.
     */
    override fun stopShake() {
        animatorSet?.let {
            if (it.isStarted) {
                it.cancel()
                view.scrollTo(0, savedScrollY)
            }
        }
    }

    private var savedScrollY = 0
    /**
     * Read only when the set is first built, so an override is used for the first shake and stays
     * fixed afterwards.
     */
    open fun getShakeDistance() = DimenUtils.getDimenPixels(ResourceIds.resId037)

    private var animatorSet: AnimatorSet? = null

    /**
     * Returns true only when a new run starts, and false when shouldShake refuses or a run is
     * already in progress.
     */
    override fun shake(shakeEndBlock: (() -> Unit)?): Boolean {
        // Recorded before the shouldShake check, so even a refused start updates the base offset
        // that stopShake restores, unless a shake is still running from that offset.
        if (animatorSet?.isStarted != true) savedScrollY = view.scrollY
        if (!shouldShake()) return false
        animatorSet = animatorSet ?: createShakeAnimator()

        val animator = animatorSet
        animator ?: return false

        if (animator.isStarted) {
            return false
        }

        // The listener of the previous start is dropped, so only this start's end block runs.
        animator.removeAllListeners()
        animator.addListener(ShakeAnimatorListener(shakeEndBlock))
        animator.start()
        return true
    }

    class ShakeAnimatorListener(private val callback: (() -> Unit)?) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
        }
    }

    /**
     * Offsets are relative to savedScrollY, and the last step ends at zero, so a complete run
     * leaves the view at the offset it had at start.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        view.scrollTo(0, savedScrollY + (animation.animatedValue as Int))
    }

    /**
     * Timeline: 500 ms wait, 750 ms up to the shake distance, 250 ms wait, 250 ms down to minus
     * endDelta, 200 ms to plus endDelta, 200 ms to zero, 750 ms up again and 250 ms back to zero,
     * 3150 ms in all.
     */
    private fun createShakeAnimator(): AnimatorSet {
        val shakeDistance = getShakeDistance()
        val endDelta = DimenUtils.getDimenPixels(ResourceIds.resId074)
        val scroll1 = ValueAnimator.ofInt(0, shakeDistance).apply {
            setDuration(750)
            startDelay = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(updateListener)
        }
        val scroll2 = ValueAnimator.ofInt(shakeDistance, -endDelta).apply {
            setDuration(250)
            startDelay = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener(updateListener)
        }
        val scroll3 = ValueAnimator.ofInt(-endDelta, endDelta).apply {
            setDuration(200)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(updateListener)
        }
        val scroll4 = ValueAnimator.ofInt(endDelta, 0).apply {
            setDuration(200)
            interpolator = DecelerateInterpolator()
            addUpdateListener(updateListener)
        }
        val scroll5 = ValueAnimator.ofInt(0, shakeDistance).apply {
            setDuration(750)
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(updateListener)
        }
        val scroll6 = ValueAnimator.ofInt(shakeDistance, 0).apply {
            setDuration(250)
            interpolator = DecelerateInterpolator()
            addUpdateListener(updateListener)
        }
        return AnimatorSet().apply {
            playSequentially(
                scroll1,
                scroll2,
                scroll3,
                scroll4,
                scroll5,
                scroll6
            )
        }
    }
}
