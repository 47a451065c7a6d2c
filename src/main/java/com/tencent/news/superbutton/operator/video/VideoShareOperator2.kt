/*
 * Share button for video pages that slides in with an animation once sharing becomes possible.
 * updateFrom decides whether the button must be detached, marks an entry animation as pending
 * while the button is not attached, and builds the animator. isAttachable later consumes that
 * pending flag: it plays the animation and allows attaching. A click debouncer is fed the time on
 * detach and consulted on the next update, and clicks share via WeiboShareUtils data.
 */
package com.tencent.news.superbutton.operator.video

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.tencent.news.actionbutton.animsimple.AnimPlayable
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.weibo.WeiboShareUtils
import com.tencent.news.ui.listitem.ShareBarPresenter
import com.tencent.news.utils.view.ViewUtils

class VideoShareOperator2(
    params: ActionBarParams,
    private val animButton: AnimPlayable<ButtonData>
) : BaseVideoOperator(params) {
    private val shareDelegate = ShareBarPresenter.DefaultShareHelper(params.context)
    /**
     * Holds click timing across updates; written in onDetached and read in updateFrom.
     */
    private val stateTracker = ActionBarClickDebouncer()
    private var shareAnimator: AnimatorSet? = null
    /**
     * True between an update that found the button detached and the isAttachable call that plays
     * the entry animation.
     */
    private var animPending = false

    override fun getOpType(): Int = 3

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override fun updateFrom(data: ButtonData) {
        // Detaching before the base update means a pending animation is replayed from a detached
        // start instead of stacking on a visible button.
        if (stateTracker.tryAcceptClick(data) || animPending) {
            detachOperatorButton()
        }

        super.updateFrom(data)

        // Items that cannot be shared lose the button even if the checks above kept it.
        if (!SuperButtonOperator.canShare(item)) {
            detachOperatorButton()
        }

        // 显示按钮的过程中进行动画
        animPending = !animButton.isAttach
        // A fresh animator is built on every update because it captures the current left margin.
        shareAnimator = buildEnterAnimator()
        animButton.setAnim(shareAnimator ?: return)

        // element report
        animButton.rootView?.let { root ->
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(
                    root,
                    "em_share_friends"
                )
                .report()
        }
    }

    override fun onDetached() {
        super.onDetached()
        stateTracker.recordClickTime()
    }

    /**
     * Has side effects: on success it clears the pending flag and starts the animation, so a
     * second call returns false until updateFrom sets the flag again.
     */
    override fun isAttachable(): Boolean {
        if (animPending && SuperButtonOperator.canShare(item)) {
            animPending = false
            animButton.play()
            return true
        }
        return false
    }

    override fun performClickAction(view: View) {
        val shareData = WeiboShareUtils.buildShareData(
            item,
            pageJumpType,
            footerText
        )
        shareDelegate.share(shareData)
    }

    private fun buildEnterAnimator(): AnimatorSet? {
        val shareBar: View? = animButton.rootView
        val vMarginAnimSet = AnimatorSet()
        val alphaAnimator = WeiboShareUtils.createBounceAnimator(shareBar)

        // With no MarginLayoutParams the margin is 0 and the slide animates 0 to 0, leaving only
        // the bounce.
        val leftMargin =
            (animButton.rootView?.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // Worked example: leftMargin 24 animates from -24 to 0, so the left margin goes 0→24 and
        // the right margin -24→0, sliding the bar in from the right.
        val maignValueAnimator = ValueAnimator.ofInt(-leftMargin, 0)
        maignValueAnimator.interpolator = DecelerateInterpolator()
        maignValueAnimator.addUpdateListener { animator: ValueAnimator ->
            applyAnimatedOffset(
                shareBar,
                leftMargin,
                animator
            )
        }
        // Restores the exact resting margins at the end, whatever the last animated frame wrote.
        maignValueAnimator.addListener(ShareAnimatorListener(shareBar, leftMargin))
        maignValueAnimator.setDuration(333)

        // Bounce and slide start together; the set ends when the longer of the two finishes.
        vMarginAnimSet.play(alphaAnimator).with(maignValueAnimator)
        return vMarginAnimSet
    }

    class ShareAnimatorListener(private val view: View?, private val leftMargin: Int) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            ViewUtils.setLeftMargin(view, leftMargin)
            ViewUtils.setRightMargin(view, 0)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        private fun applyAnimatedOffset(
            view: View?,
            baseMargin: Int,
            animator: ValueAnimator
        ) {
            // The cast holds because the animator is created with ofInt.
            val offset = animator.animatedValue as Int
            ViewUtils.setLeftMargin(view, offset + baseMargin)
            ViewUtils.setRightMargin(view, offset)
        }
    }
}
