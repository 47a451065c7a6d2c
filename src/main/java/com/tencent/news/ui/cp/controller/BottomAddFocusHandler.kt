/*
 * Drives a Lottie follow button for the bottom "add focus" control. Switching to followed plays
 * the animation from frame 0 and calls focusCallback with true when it ends. Switching to
 * unfollowed stops the animation and shows the start frame at once. Both paths update
 * FollowButtonHelper and the inherited focusing flag.
 */
package com.tencent.news.ui.cp.controller

import android.animation.Animator
import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.FollowButtonHelper
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.ui.anim.AnimatorCallbackListener

/**
 * 功能描述：添加关注
 *
 */
open class BottomAddFocusHandler(context: Context?, info: GuestInfo?, view: LottieAnimationView?) :
    CpLottieFocusBtnHandler(context, info, view) {
    /**
     * True only while the follow animation is running, from its start callback to its end
     * callback.
     */
    private var isFocusing = false

    /**
     * Called with the new state when the follow animation ends; the unfollow branch never calls
     * it.
     */
    var focusCallback: ((Boolean) -> Unit)? = null
    override fun applyFocusState(valueNew: Boolean, triggerByUser: Boolean) {
        BaseFocusBtnHandler.logFocus("[BottomAddFocusHandler#setFocusBtnState](isFocusing:$valueNew/triggerByUser:$triggerByUser)")
        lottieView?.apply {
            if (valueNew) {
                // A play request that arrives while an animation is still running is ignored, but
                // focusing is still set below.
                if (!isAnimating) {
                    cancelAnimation()
                    progress = 0f
                    // A new listener is added on every play; each captures the valueNew of its own
                    // call.
                    addAnimatorListener(object : AnimatorCallbackListener() {
                        override fun onAnimationStart(animation: Animator) {
                            isFocusing = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isFocusing = false;
                            focusCallback?.invoke(valueNew)
                        }
                    })
                    playAnimation()
                    FollowButtonHelper.setFollowState(this, valueNew)
                }
            } else {
                cancelAnimation()
                // In this branch valueNew is false, so progress is set to 0.
                progress = if (valueNew) 1.0f else 0.0f
                FollowButtonHelper.setFollowState(this, valueNew)
            }
        }
        // Set even when the view is null or the animation was skipped.
        focusing = valueNew
    }

    /**
     * Always allows the focus tip for this button.
     */
    override fun shouldShowFocusTip(): Boolean {
        return true
    }
}
