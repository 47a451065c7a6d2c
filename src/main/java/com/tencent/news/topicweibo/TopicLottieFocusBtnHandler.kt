/*
 * Drives a topic focus button backed by a Lottie view through applyFocusState. A user-triggered
 * focus plays the animation from its first frame, and a one-shot listener hides the view once the
 * animation ends or is cancelled. Any other change rewinds the view and shows it only while
 * unfocused. The isFocusAnimating flag decides whether a later non-user focus update may touch a
 * started animation. The listener reaches the view through getLottieView and posts its cleanup to
 * TaskBridge's dispatcher.
 */
package com.tencent.news.topicweibo

import android.animation.Animator
import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.topic.topic.controller.TopicFocusPresenter
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.view.ViewUtils

class TopicLottieFocusBtnHandler(
    context: Context?,
    topicItem: TopicItem?,
    focusBtn: LottieAnimationView?
) : TopicFocusPresenter(context, topicItem, focusBtn) {
    /**
     * Set when a user-triggered focus starts the animation and cleared only by the reset branch of
     * applyFocusState; the listener callbacks leave it set.
     */
    private var isFocusAnimating = false
    private var lottieView: LottieAnimationView? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25362, 1)
        if (redirector != null) {
            redirector.redirect(
                1, this, context, topicItem, focusBtn
            )
        } else {
            // The same view also goes to TopicFocusPresenter; this class keeps its own reference
            // for the animation work.
            lottieView = focusBtn
        }
    }

    override fun applyFocusState(
        isFocusing: Boolean,
        triggerByUser: Boolean
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25362, 4)
        if (redirector != null) {
            redirector.redirect(
                4, *arrayOf(this, isFocusing, triggerByUser)
            )
            return
        }

        BaseFocusBtnHandler.logFocus("[TopicLottieFocusBtnHandler#setFocusBtnState](isFocusing:$isFocusing/triggerByUser:$triggerByUser)")

        // Focus by the user plays the animation. A focus not by the user, after an animation has
        // started, changes nothing, so the animation is not cut off. An unfocus, or a non-user
        // focus with no animation started, takes the reset branch below.
        if (isFocusing && triggerByUser) {
            // 用户点击关注, 触发动画
            isFocusAnimating = true
            // Rewinds and makes the view visible before playing, since an earlier run or the reset
            // branch may have left it hidden.
            lottieView?.setProgress(0f)
            ViewUtils.setVisibleOrGone(lottieView, true)
            // A fresh listener is added on each user-triggered focus; each one removes itself
            // after its own end or cancel.
            lottieView?.addAnimatorListener(object : AnimatorCallbackListener() {
                init {
                    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25361, 1)
                    if (redirector != null) {
                        redirector.redirect(1, this, this@TopicLottieFocusBtnHandler)
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25361, 3)
                    if (redirector != null) {
                        redirector.redirect(
                            3, this, animator
                        )
                    } else {
                        hideLater(getLottieView())
                    }
                }

                override fun onAnimationEnd(animator: Animator) {
                    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25361, 2)
                    if (redirector != null) {
                        redirector.redirect(
                            2, this, animator
                        )
                    } else {
                        hideLater(getLottieView())
                    }
                }

                /**
                 * 延后到动画回调之外再移除监听并隐藏
                 */
                 fun hideLater(view: LottieAnimationView?) {
                    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25361, 4)
                    if (redirector != null) {
                        redirector.redirect(4, this, view)
                        return
                    }
                    // Captures this listener instance so the posted task removes exactly the
                    // object that was added.
                    val listener = this
                    TaskBridge.getDispatcher().post {
                        removeAndHide(view, listener)
                    }
                }

                private fun removeAndHide(view: LottieAnimationView?, listener: AnimatorCallbackListener) {
                    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25361, 5)
                    if (redirector != null) {
                        redirector.redirect(5, view, listener)
                        return
                    }
                    view?.removeAnimatorListener(listener)
                    view?.visibility = View.GONE
                }
            })
            lottieView?.playAnimation()
        } else if (!isFocusAnimating || !isFocusing) {
            // 重置动画, 未关注时显示lottie
            lottieView?.setProgress(0f)
            isFocusAnimating = false
            // Example: an unfocus gives progress 0 and a visible view, while a non-user focus with
            // no animation started gives progress 0 and a gone view.
            ViewUtils.setVisibleOrGone(lottieView, !isFocusing)
        }
    }

    /**
     * The listener callbacks call this to find the view to hide; it returns the field unless a
     * redirector supplies the value.
     */
    fun getLottieView(): LottieAnimationView? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25362, 2)
        return if (redirector != null) {
            redirector.redirect(
                2, this
            ) as LottieAnimationView?
        } else {
            lottieView
        }
    }
}
