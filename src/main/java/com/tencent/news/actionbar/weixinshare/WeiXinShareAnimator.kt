/*
 * Plays a two-phase animation on an action button. Its content shrinks to half size and fades out
 * while a pulse image grows from nothing to fill a centered square, then the image swells and
 * shrinks forever. The animating flag blocks a second start. Because the pulse repeats without
 * end, only reset clears the flag, cancels the set and restores the content.
 */
package com.tencent.news.actionbar.weixinshare

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.news.actionbar.actionButton.BaseValueHolder
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.list.actionbar.ActionBarIdRes
import com.tencent.news.skin.SkinHelper
import kotlin.math.abs

/**
 * 内容缩小淡出后显示波浪并循环播动的动画
 */
class WeiXinShareAnimator(button: NumActionButton) : BaseValueHolder<NumActionButton>(button) {
    private var pulseImage: ImageView? = null
    private var animator: Animator? = null

    /**此动画是否在运行*/
    private var animating: Boolean = false

    /**动画未在运行时才可开始*/
    fun canStartAnimation(): Boolean {
        return !animating
    }

    /**
     * Puts the content back at full size and opacity and hides the pulse image, so the next
     * startAnimation call is accepted.
     */
    fun reset(animated: Boolean) {
        if (animator != null) {
            animator!!.cancel()
        }
        value.content().scaleX = 1.0f
        value.content().scaleY = 1.0f
        value.content().alpha = 1.0f
        if (pulseImage != null) {
            ViewUtils.setVisibilityValue(pulseImage, View.GONE)
        }
        animating = false
    }

    /**开始播放动画*/
    fun startAnimation(animated: Boolean) {
        if (!canStartAnimation()) {
            // 正在播放动画时不接受二次请求
            return
        }
        animating = true

        // 获取波浪Image
        var pImage = pulseImage
        if (pImage == null) {
            // The pulse image is built on first use and kept for later runs, with its drawable set
            // through the skin helper.
            pImage = ImageView(value.getContext())
            pulseImage = pImage
            SkinHelper.setImageViewRes(pImage, ActionBarIdRes.actionBarId)
        }

        // 创建Image的初始状态
        ViewUtils.setVisibilityValue(pImage, View.VISIBLE)

        // 添加Image到View上
        val l = value.content()
        // The square side is the shorter content edge; for example, 120x80 content gives an 80x80
        // image centered on the button.
        val min = minOf(l.width, l.height)
        val params = FrameLayout.LayoutParams(min, min)
        params.gravity = Gravity.CENTER
        // The image is added on the first start only; later starts update its size; reset only hides it.
        if (pImage.parent == null) {
            value.addView(pImage, params)
        } else {
            pImage.layoutParams = params
        }

        //1.内容缩放 自身原大小缩小50%，透明隐藏
        val contentAnimator = ValueAnimator.ofFloat(0f, 1f)
        contentAnimator.duration = 250
        contentAnimator.interpolator = AccelerateInterpolator()
        contentAnimator.addUpdateListener { animation: ValueAnimator ->
            val scale = 1 - animation.animatedFraction * 0.5f
            val alpha = 1 - animation.animatedFraction
            value.content().scaleX = scale
            value.content().scaleY = scale
            value.content().alpha = alpha
        }

        //2.波浪撑大 波浪原大小放大直至占满自身
        val growAnimator = ValueAnimator.ofFloat(0f, 1f)
        growAnimator.duration = 250
        growAnimator.interpolator = DecelerateInterpolator()
        growAnimator.addUpdateListener { animation: ValueAnimator ->
            val scale = animation.animatedFraction
            pImage.scaleX = scale
            pImage.scaleY = scale
        }

        //3.波浪播动 大小来回变化
        val pulseAnimator = ValueAnimator.ofFloat(0f, 1f)
        pulseAnimator.duration = 1000
        pulseAnimator.interpolator = AccelerateDecelerateInterpolator()
        pulseAnimator.addUpdateListener { animation: ValueAnimator ->
            val fraction = animation.animatedFraction
            // Fractions 0 and 1 give scale 1.0 and fraction 0.5 gives 1.1, so each 1000 ms cycle
            // swells the full-size image by ten percent and back.
            val scale = 1.1f - (abs(fraction - 0.5f) * 0.2f)
            pImage.scaleX = scale
            pImage.scaleY = scale
        }
        pulseAnimator.repeatCount = ValueAnimator.INFINITE

        // 关闭上一个动画(避免重复)
        if (animator != null) {
            animator!!.cancel()
        }

        // 顺序播放动画
        val pulse = AnimatorSet()
        // Content shrink and image grow run together for 250 ms, then the endless pulse starts;
        // the set is kept so reset can cancel it.
        pulse.play(contentAnimator).with(growAnimator).before(pulseAnimator)
        pulse.start()
        animator = pulse
    }
}
