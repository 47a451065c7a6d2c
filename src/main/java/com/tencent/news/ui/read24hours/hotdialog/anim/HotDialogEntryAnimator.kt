/*
 * Plays a collapse on animView: it shrinks to 90%, fades out, slides down and loses layout height,
 * with all five animators started together in one AnimatorSet. The parent's height is read once at
 * the start, so the call needs a laid-out parent that is a View. Slide and height use the same 330
 * ms curve so they stay in step, while scale and fade run 500 ms.
 */
package com.tencent.news.ui.read24hours.hotdialog.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.ui.read24hours.hotdialog.HotDialogView
import com.tencent.news.utils.view.ViewUtils

/**
 * 弹窗收起动画工具类 / Collapse animator for popup dialog.
 */
object HotDialogEntryAnimator {

    // ================= 内部属性 Interpolator =================
    object AnimInterpolators {
        /**
         * Scale and translation share one cubic Bezier curve; fade uses a different, more
         * symmetric curve.
         */
        val scaleInterpolator =
            PathInterpolatorCompat.create(0.2f, 0f, 0f, 1f)

        val translateInterpolator =
            PathInterpolatorCompat.create(0.2f, 0f, 0f, 1f)

        val fadeInterpolator =
            PathInterpolatorCompat.create(0.333f, 0f, 0.667f, 1f)
    }

    /**
     * 播放弹窗收起动画：缩小、淡出、位移并收缩高度 / Play collapse animation
     */
    fun playEntranceAnimation(animView: View, dialogView: HotDialogView) {
        val totalHeight = (animView.parent as View).height
        animView.visibility = View.VISIBLE

        val animatorSet = AnimatorSet()

        val scaleAnimatorX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0.9f)
            .setDuration(500L)
        scaleAnimatorX.interpolator = AnimInterpolators.scaleInterpolator

        val scaleAnimatorY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0.9f)
            .setDuration(500L)
        scaleAnimatorY.interpolator = AnimInterpolators.scaleInterpolator

        val translateAnimator = ObjectAnimator.ofFloat(
            animView,
            "translationY",
            0f,
            dialogView.maxHeight - totalHeight / 2.0f
        ).setDuration(330L)
        translateAnimator.interpolator = AnimInterpolators.translateInterpolator

        val alphaAnimator =
            ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.0f)
                .setDuration(500L)
        alphaAnimator.interpolator = AnimInterpolators.fadeInterpolator

        // Drives only the height, as progress from 0 to 1 fed into applyScaledOffset on each
        // frame.
        val heightAnimator = ValueAnimator.ofFloat(0f, 1f)
        heightAnimator.setDuration(330L)
        heightAnimator.interpolator = AnimInterpolators.translateInterpolator
        heightAnimator.addUpdateListener {
            applyScaledOffset(dialogView, totalHeight, heightAnimator, animView, it)
        }

        animatorSet.playTogether(
            scaleAnimatorX,
            scaleAnimatorY,
            translateAnimator,
            alphaAnimator,
            heightAnimator
        )

        animatorSet.start()
    }

    private fun applyScaledOffset(
        dialogView: HotDialogView,
        totalHeight: Int,
        animator: ValueAnimator,
        animView: View,
        valueAnimator: ValueAnimator
    ) {
        // Height goes linearly from the parent height down to 1.1 times the dialog height, e.g.
        // parent 1200 and dialog 500 give 1200 - 650 * 0.5 = 875 px at progress 0.5.
        val animatedValue = animator.animatedValue as Float
        val top = dialogView.height * 1.1f
        val scaledOffset = totalHeight - (totalHeight - top) * animatedValue
        ViewUtils.setHeightValueLp(animView, scaledOffset.toInt())
    }
}
