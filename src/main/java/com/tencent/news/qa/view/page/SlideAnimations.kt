/*
 * Builds the slide and height animations for the QA page, using distances and a curve read once
 * when the object is first used. The two AnimatorSet factories mirror each other. They move a list
 * view and an icon view in opposite directions by slideDistance and cross-fade them over 150 ms.
 * The height animators run for 250 ms between the baseIconSlot size and a target height, setting
 * the height on every frame.
 */
package com.tencent.news.qa.view.page

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.qa.base.QaBaseIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

object SlideAnimations {
    @JvmStatic
    val topMarginPx: Int
    /**
     * Pixel distance, from resId083, that both slide sets move the views.
     */
    val slideDistance: Float
    /**
     * Symmetric ease-in-out curve with control points (0.33, 0) and (0.67, 1), shared by both
     * slide sets.
     */
    val slideInterpolator: Interpolator

    init {
        topMarginPx = DimenUtils.getDimens(ResourceIds.resId070)
        // The next three results are not used
        DimenUtils.getDimens(QaBaseIds.baseIconSlot)
        ImmersiveHelper.statusBarHeight
        DimenUtils.getDimens(ResourceIds.resId280)
        slideDistance = DimenUtils.getDimens(ResourceIds.resId083).toFloat()
        val floatCompat: Interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f)
        slideInterpolator = floatCompat
    }

    /**
     * The list rises from slideDistance below to rest while fading in, and the icon lifts by the
     * same amount while fading out. For example, with 40 px the list goes 40→0 and the icon 0→−40.
     * The interpolator and duration set on the set apply to all four children. The set is returned
     * unstarted.
     */
    @JvmStatic
    fun createSlideUpSet(listView: View, iconView: View): AnimatorSet {
        val `distance`: Float = slideDistance
        val `listAnim`: ObjectAnimator = ObjectAnimator.ofFloat(listView, "translationY", `distance`, 0f)
        val `listFade`: ObjectAnimator = ObjectAnimator.ofFloat(listView, "alpha", 0f, 1f)
        val `iconUp`: ObjectAnimator = ObjectAnimator.ofFloat(iconView, "translationY", 0f, -`distance`)
        val `iconFade`: ObjectAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0f)
        val `set`: AnimatorSet = AnimatorSet()
        `set`.setInterpolator(slideInterpolator)
        `set`.setDuration(150L)
        `set`.playTogether(`listAnim`, `listFade`, `iconUp`, `iconFade`)
        return `set`
    }

    /**
     * Reverse of createSlideUpSet, so running it after an up set puts both views back where they
     * began.
     */
    @JvmStatic
    fun createSlideDownSet(listView: View, iconView: View): AnimatorSet {
        val `listDown`: Float = slideDistance
        val `listAnim`: ObjectAnimator = ObjectAnimator.ofFloat(listView, "translationY", 0f, `listDown`)
        val `listFade`: ObjectAnimator = ObjectAnimator.ofFloat(listView, "alpha", 1f, 0f)
        val `iconDown`: ObjectAnimator = ObjectAnimator.ofFloat(iconView, "translationY", -`listDown`, 0f)
        val `iconFade`: ObjectAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 0f, 1f)
        val `set`: AnimatorSet = AnimatorSet()
        `set`.setInterpolator(slideInterpolator)
        `set`.setDuration(150L)
        `set`.playTogether(`listAnim`, `listFade`, `iconDown`, `iconFade`)
        return `set`
    }

    /**
     * Grows expandView from the baseIconSlot height to endHeight and shows showView. The animator
     * is started here and not returned.
     */
    @JvmStatic
    fun animateShowAndExpand(showView: View, expandView: View, endHeight: Int) {
        val `heightAnimator`: ValueAnimator = ValueAnimator.ofInt(getDimenPixels(QaBaseIds.baseIconSlot), endHeight)
        `heightAnimator`.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // Snaps the height to the animator's first value, so the view does not start
                    // from its earlier height.
                    ViewUtils.setHeight(expandView, getDimenPixels(QaBaseIds.baseIconSlot))
                    if (showView != null && showView.getVisibility() != 0) {
                        showView.setVisibility(0)
                    }
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            }
        )
        `heightAnimator`.addUpdateListener { animator -> applyExpandHeight(expandView, animator) }
        // Control points (0.17, 0.17) and (0.1, 1) make the height rise fast and settle slowly at
        // endHeight.
        `heightAnimator`.setInterpolator(PathInterpolatorCompat.create(0.17f, 0.17f, 0.1f, 1.0f))
        `heightAnimator`.setDuration(250L)
        `heightAnimator`.start()
    }

    /**
     * The cast holds because the animator was built with ofInt.
     */
    private fun applyExpandHeight(view: View, animator: ValueAnimator) {
        val `newHeight`: Int = animator.getAnimatedValue() as Int
        ViewUtils.setHeight(view, newHeight)
    }

    @JvmStatic
    fun animateHideAndShrink(hideView: View, shrinkView: View) {
        // Starts from the current height. A view that has not been laid out reports 0, so it would
        // grow to baseIconSlot instead of shrinking.
        val `heightAnimator`: ValueAnimator = ValueAnimator.ofInt(shrinkView.getHeight(), getDimenPixels(QaBaseIds.baseIconSlot))
        `heightAnimator`.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // 8 is View.GONE. It applies only on end, so hideView stays visible while the
                    // space closes, and a cancel leaves it untouched.
                    if (hideView != null && hideView.getVisibility() != 8) {
                        hideView.setVisibility(8)
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            }
        )
        `heightAnimator`.addUpdateListener { animator -> applyShrinkHeight(shrinkView, animator) }
        // Control points (1, 0.1) and (0.17, 0.17) start slowly and then pick up speed.
        `heightAnimator`.setInterpolator(PathInterpolatorCompat.create(1.0f, 0.1f, 0.17f, 0.17f))
        `heightAnimator`.setDuration(250L)
        `heightAnimator`.start()
    }

    private fun applyShrinkHeight(view: View, animator: ValueAnimator) {
        val `newHeight`: Int = animator.getAnimatedValue() as Int
        ViewUtils.setHeight(view, newHeight)
    }
}
