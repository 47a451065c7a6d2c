/*
 * Plays a background colour flash for a stock list cell and then reports the price direction to
 * caller-supplied actions. upDataBgColorAnim builds or retargets an ARGB animator from the status
 * base colour to its highlight and back, and attaches a listener that dispatches the status when
 * the animation ends or is cancelled. Playback starts only when autoPlay was set, either by a
 * direct startAnimation call or by a FinanceStockPlaceholder event subscribed at construction.
 * release cancels the animation, drops the animator and unsubscribes.
 */
package com.tencent.news.finance.cell

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.ColorRes
import com.tencent.news.extension.getColorById
import com.tencent.news.news.list.NewsListAttrs
import com.tencent.news.utilshelper.SubscriptionHelper

class NewsListFinanceStockController {

    private var animator: ValueAnimator? = null
    private var animatorListener: Animator.AnimatorListener? = null

    private var subscriptionHelper = SubscriptionHelper()

    private var autoPlay = false

    private var statusUp: () -> Unit = {}
    private var statusDown: () -> Unit = {}
    private var statusNormal: () -> Unit = {}


    init {
        subscribe()
    }

    fun upDataBgColorAnim(backgroundView: View, status: Int, autoPlay: Boolean) {
        // The animator is created once against the first view passed in; later calls only reset
        // its colours, so a different backgroundView is not retargeted.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(
                backgroundView,
                "backgroundColor",
                getColorById(getStatusColorRes(status)),
                getColorById(getStatusColorRes(status, true))
            ).apply {
                duration = 500
                setEvaluator(ArgbEvaluator())
                // REVERSE with repeatCount 1 plays base to highlight and then back, so one flash
                // lasts 1000 ms and ends on the base colour.
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 1
            }
        }

        // Colours are reset on every call so that a reused animator flashes for the current
        // status.
        animator?.setIntValues(
            getColorById(getStatusColorRes(status)),
            getColorById(getStatusColorRes(status, true))
        )

        this.autoPlay = autoPlay
        // Replaces any earlier listener, so only the latest status is dispatched.
        setAnimationEndCallback {
            dispatchStatus(status)
        }
    }


    fun setStatusActions(statusUp: () -> Unit, statusDown: () -> Unit, statusNormal: () -> Unit) {
        this.statusUp = statusUp
        this.statusDown = statusDown
        this.statusNormal = statusNormal
    }

    // status: 1 up, -1 down, 0 unchanged
    fun dispatchStatus(status: Int) {
        // Values other than 1, 0 and -1 run no action.
        when(status) {
            -1 -> statusDown()
            1 -> statusUp()
            0 -> statusNormal()
        }
    }

    fun startAnimation() {
        // Without autoPlay, both placeholder events and direct calls leave the animator idle.
        if (autoPlay) {
            animator?.start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    fun release() {
        animator?.cancel()
        // After this, startAnimation and cancelAnimation do nothing until upDataBgColorAnim builds
        // a new animator.
        animator = null
        unsubscribe()
    }

    /**
     * Any status other than 1 or -1 falls back to the normal colours; for example, 2 gives
     * STOCK_NORMAL_BG.
     */
    @ColorRes
    private fun getStatusColorRes(status: Int, isHighlighted:Boolean = false): Int = when(status) {
            1 -> if (isHighlighted) NewsListAttrs.STOCK_UP_BG_HIGHLIGHT else NewsListAttrs.STOCK_UP_BG
            -1 -> if (isHighlighted) NewsListAttrs.STOCK_DOWN_BG_HIGHLIGHT else NewsListAttrs.STOCK_DOWN_BG
            else -> if (isHighlighted) NewsListAttrs.STOCK_NORMAL_BG_HIGHLIGHT else NewsListAttrs.STOCK_NORMAL_BG
        }


    private fun setAnimationEndCallback(endCallback: () -> Unit) {
        animator?.removeListener(animatorListener)
        // The same callback serves end and cancel, so a cancelled flash still reports the status.
        animatorListener = animator?.let { anim ->
            StatusAnimatorListener(endCallback, endCallback).also { anim.addListener(it) }
        }

    }

    private class StatusAnimatorListener(
        private val onEnd: () -> Unit,
        private val onCancel: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd()
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancel()
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    fun subscribe() {
        // The guard keeps repeated subscribe calls from registering a second handler.
        if (!subscriptionHelper.isSubscribed()) {
            subscriptionHelper.subscribe(FinanceStockPlaceholder::class.java) {
                startAnimation()
            }
        }
    }

    fun unsubscribe() {
        subscriptionHelper.clearSubscription()
    }
}
