/*
 * Builds view animations: a background flash to a colour and back, a scale pulse, and a looping
 * rotation shake. The two shared cubic-Bezier interpolators are made once and used by every pulse.
 * animateBackgroundColor starts its own animators, while the other two return theirs unstarted, so
 * the caller starts them and must cancel the shake.
 */
package com.tencent.news.ui.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import androidx.annotation.ColorInt
import com.tencent.news.ui.anim.AnimatorCallbackListener

/**
 * 视图动画工具类
 * 提供背景颜色动画、缩放动效及旋转抖动效果
 */
object ViewAnimUtils {
    @JvmField
    val scaleUpInterpolator: PathInterpolator
    @JvmField
    val scaleDownInterpolator: PathInterpolator

    init {
        // The arguments are control points (x1, y1, x2, y2) of a curve from (0,0) to (1,1). The
        // negative y1 in scaleDown makes the fraction dip below 0 first, so a 1.14 to 1.0 run
        // briefly grows past 1.14 before it shrinks.
        scaleUpInterpolator = PathInterpolator(0.17f, 0.17f, 0.00f, 0.84f)
        scaleDownInterpolator = PathInterpolator(0.19f, -0.28f, 0.26f, 1.00f)
    }

    //背景颜色动画 起始颜色 结束颜色
    @JvmStatic
    fun animateBackgroundColor(view: View?, @ColorInt startColor: Int, @ColorInt endColor: Int) {
        // A null view is ignored and nothing is started.
        view ?: return
        val animator = ValueAnimator.ofArgb(startColor, endColor).apply {
            duration = 500
            addUpdateListener { updateBackgroundColor(view, it) }
            addListener(object : AnimatorCallbackListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The return leg is built only when the forward leg ends, and it waits 1000 ms
                    // before its 500 ms run, so the whole flash takes about 2000 ms.
                    val endToStartAnimator = ValueAnimator.ofArgb(endColor, startColor).apply {
                        duration = 500
                        addUpdateListener { applyColor(view, it) }
                        startDelay = 1000
                    }
                    endToStartAnimator.start()
                }
            })
        }
        animator.start()
    }

    private fun applyColor(view: View, animator: ValueAnimator) {
        view.setBackgroundColor(animator.animatedValue as Int)
    }

     //更新背景色
    private fun updateBackgroundColor(view: View, animator: ValueAnimator) {
        view.setBackgroundColor(animator.animatedValue as Int)
    }


    //创建弹跳缩放动画
    @JvmStatic
    fun createScalePulse(view: View): AnimatorSet {

        // === 1 → 1.14 (0-167ms) ===
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.14f).apply {
            duration = 167L
            interpolator = scaleUpInterpolator
        }
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.14f).apply {
            duration = 167L
            interpolator = scaleUpInterpolator
        }
        // 1.14 → 1 (167-417ms)
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.14f, 1.0f).apply {
            duration = 250 // 417ms - 167ms
            interpolator = scaleDownInterpolator
        }
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.14f, 1.0f).apply {
            duration = 250 // 417ms - 167ms
            interpolator = scaleDownInterpolator
        }

        return AnimatorSet().apply {
            // Both before() calls are relative to scaleUpX, so scaleDownX and scaleDownY start
            // together when the 167 ms grow ends, and both finish at 417 ms.
            play(scaleUpX).with(scaleUpY).before(scaleDownX).before(scaleDownY)
        }
    }

    // 创建旋转抖动效果 (208ms 周期，-1° → +1° → -1°)
    @JvmStatic
    fun createRotateShake(view: View): Animator {
        // The three keyframes share one 208 ms cycle, and the interpolator eases the whole cycle
        // rather than each half. With an infinite repeat it runs until cancelled, and cancelling
        // leaves the view at whatever angle it had reached.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("rotation", -1.0f, 1.0f, -1.0f)
        ).apply {
            duration = 208
            repeatCount = ObjectAnimator.INFINITE // 无限循环
            interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
        }
    }
}
