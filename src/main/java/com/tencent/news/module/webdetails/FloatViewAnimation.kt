/*
 * Builds the animations that move a float view onto a fixed target square and fade it out, and the
 * animators that scale, fade and slide it in. It also builds Lottie play strategies that split
 * playback into phases. The target dimensions are read lazily from the global application's
 * resources and screen height, and they supply the default arguments of createTranslateAnimation.
 * Each ValueAnimator factory pairs its animator with a private update function. On every frame
 * that function writes scale, alpha and DrawerLayout margins, anchored on the provider's point.
 * The Animation extension helpers attach one listener and return the same animation, so they can
 * be chained after a factory call.
 */
package com.tencent.news.module.webdetails

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import androidx.drawerlayout.widget.DrawerLayout

import com.airbnb.lottie.ext.PlayStrategy
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils2

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

/**
 * Computed on first access and cached afterwards, so the global application's resources must be
 * ready by then.
 */
private val targetSize by lazy {
    AppUtil.getGlobalApplication().resources.getDimensionPixelSize(ResourceIds.floatViewTargetSize)
}

/**
 * This is the top edge of the target square. It is the screen height minus the bottom margin, the
 * bottom offset and the square's own size, so the square's bottom sits margin plus offset above
 * the screen bottom.
 */
private val targetTopMargin by lazy {
    AppUtil.getGlobalApplication().let { application ->
        ScreenUtils2.getScreenHeight(application) -
            application.resources.getDimensionPixelSize(ResourceIds.floatViewTargetBottomMargin) -
            application.resources.getDimensionPixelSize(ResourceIds.floatViewTargetBottomOffset) - targetSize
    }
}

private val targetLeftMargin by lazy {
    AppUtil.getGlobalApplication().resources.getDimensionPixelSize(ResourceIds.floatViewTargetLeftMargin)
}

/**
 * 创建平移动画：将视图中心从起始区域（宽 startLeft、高 startTop、顶边 anchorTop、左边 anchorLeft）
 * 平移到目标区域（宽 startSize、高 startHeight、顶边 endTop、左边 endLeft）的中心
 *
 * startSize、startHeight 默认 [targetSize]，endTop 默认 [targetTopMargin]，endLeft 默认 [targetLeftMargin]
 */
@JvmOverloads
fun createTranslateAnimation(
    startLeft: Int,
    startTop: Int,
    anchorTop: Int,
    anchorLeft: Int,
    startSize: Int = targetSize,
    startHeight: Int = targetSize,
    endTop: Int = targetTopMargin,
    endLeft: Int = targetLeftMargin
): Animation {
    // -offX and offY move the start region's centre onto the target's centre. For example,
    // startLeft 400, anchorLeft 100, startSize 100 and endLeft 20 give offX 230, so the view
    // shifts 230 px left, from centre 300 to centre 70.
    val offX = (startLeft - startSize) * 0.5f - endLeft + anchorLeft
    val offY = endTop - anchorTop - (startTop - startHeight) * 0.5f
    // Passing true makes the set's accelerate interpolator drive its child translation.
    return AnimationSet(true).apply {
        addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.ABSOLUTE,
                -offX,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.ABSOLUTE,
                offY
            )
        )
        // Keeps the view drawn at the target after the run ends instead of snapping back.
        fillAfter = true
        interpolator = AccelerateInterpolator()
        duration = 320
    }
}

/**
 * 创建渐变显示动画,渐渐消失
 */
fun createAlphaAnimation(fromAlpha: Float) = AnimationSet(true).apply {
    // Fades from the given alpha to fully transparent over the same 320 ms as the translation, so
    // the two can run together.
    addAnimation(AlphaAnimation(fromAlpha, 0f))
    interpolator = AccelerateInterpolator()
    duration = 320
}

// scales and fades in the float view while moving it down
fun createFloatViewDownAnimator(
    view: FloatView,
    top: Float,
    onStart: () -> Unit,
    onEnd: () -> Unit
): Animator? {
    // Returns null without building an animator when the view has no provider, so callers must
    // handle null, and onStart and onEnd never run in that case.
    val provider = view.iFloatViewProvider ?: return null
    return ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateInterpolator()
        duration = 210
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) = onEnd()

            override fun onAnimationStart(animation: Animator) = onStart()

            override fun onAnimationCancel(animation: Animator) = Unit
        })
        // Each frame reads the provider's point again, so the view follows that point if it
        // changes during the run.
        addUpdateListener { updateFloatViewDown(view, provider, top, it) }
    }
}

private fun updateFloatViewDown(
    view: FloatView,
    provider: TouchPointState,
    top: Float,
    animator: ValueAnimator
) {
    // animatedFraction already has the accelerate interpolator applied, so scale, alpha and
    // position all speed up together.
    val progress = animator.animatedFraction
    view.scaleX = 0.5f + 0.5f * progress
    view.scaleY = 0.5f + 0.5f * progress
    view.alpha = progress

    // The view's parent must be a DrawerLayout, or this cast throws on the first frame.
    val layoutParams = view.layoutParams as DrawerLayout.LayoutParams
    val (leftMargin) = provider.point
    // The left margin goes from the point minus a quarter of FLOAT_VIEW_SIZE to the point minus
    // half of it. With size 200 and x 500, it is 450 at the start, 425 halfway and 400 at the end.
    layoutParams.leftMargin = (leftMargin - FloatView.FLOAT_VIEW_SIZE * (0.25f + 0.25f * progress)).roundToInt()
    // Moves the view down by half of FLOAT_VIEW_SIZE over the run; with top 1000 and size 200, the
    // margin goes from 1000 to 1100.
    layoutParams.topMargin = (top + FloatView.FLOAT_VIEW_SIZE * 0.5f * progress).roundToInt()
    // Reassigning layoutParams requests a new layout, so the new margins take effect.
    view.layoutParams = layoutParams
    view.invalidate()
}

// scales and fades in the float view while moving it up
fun createFloatViewUpAnimator(
    view: FloatView,
    top: Float,
    onStart: () -> Unit,
    onEnd: () -> Unit
): ValueAnimator? {
    val provider = view.iFloatViewProvider ?: return null
    return ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateInterpolator()
        duration = 210
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) = onEnd()

            override fun onAnimationStart(animation: Animator) = onStart()

            override fun onAnimationCancel(animation: Animator) = Unit
        })
        addUpdateListener { updateFloatViewUp(view, provider, top, it) }
    }
}

private fun updateFloatViewUp(
    view: FloatView,
    provider: TouchPointState,
    top: Float,
    animator: ValueAnimator
) {
    val progress = animator.animatedFraction
    view.scaleX = 0.5f + 0.5f * progress
    view.scaleY = 0.5f + 0.5f * progress
    view.alpha = progress

    val layoutParams = view.layoutParams as DrawerLayout.LayoutParams
    val (leftMargin) = provider.point
    layoutParams.leftMargin = (leftMargin - FloatView.FLOAT_VIEW_SIZE * (0.25f + 0.25f * progress)).roundToInt()
    // Starts half a size above top and rises by one more full size; with top 1000 and size 200,
    // the margin goes from 900 to 700.
    layoutParams.topMargin = (top - FloatView.FLOAT_VIEW_SIZE * (0.5f + 1f * progress)).roundToInt()
    view.layoutParams = layoutParams
    view.invalidate()
}

fun createPhaseStrategy(onStart: () -> Unit, onEnd: () -> Unit, endProgress: Float): PlayStrategy {
    // Plays the composition from 0 to endProgress with reverse enabled, and the listener only
    // forwards start and end.
    return PlayStrategy.Builder(0f, endProgress)
        .setReverse(true)
        .setAnimationListener(object : PlayStrategy.b {
            override fun onAnimationEnd(strategy: PlayStrategy?) = onEnd()

            override fun onAnimationStart(strategy: PlayStrategy?) = onStart()
        })
        .build()
}

fun createStartPhaseStrategy(onStart: () -> Unit, onEnd: () -> Unit): PlayStrategy {
    // This end bound must equal the start bound in createEndPhaseStrategy, so the two phases cover
    // the whole 0 to 1 progress without a gap or overlap.
    return PlayStrategy.Builder(0f, 0.15789473f)
        .setAnimationListener(object : PlayStrategy.b {
            override fun onAnimationEnd(strategy: PlayStrategy?) = onEnd()

            override fun onAnimationStart(strategy: PlayStrategy?) = onStart()
        })
        .build()
}

fun createEndPhaseStrategy(onStart: () -> Unit, onEnd: () -> Unit): PlayStrategy {
    return PlayStrategy.Builder(0.15789473f, 1f)
        .setAnimationListener(object : PlayStrategy.b {
            override fun onAnimationEnd(strategy: PlayStrategy?) = onEnd()

            override fun onAnimationStart(strategy: PlayStrategy?) = onStart()
        })
        .build()
}

fun Animation.withStartAction(onStart: () -> Unit): Animation {
    // An Animation holds only one listener, so this replaces any listener set before. Chaining
    // withStartAction and withEndAction keeps only the last call, so use withStartAndEndActions
    // when both are needed.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) = Unit

        override fun onAnimationEnd(animation: Animation?) = Unit

        override fun onAnimationStart(animation: Animation?) = onStart()
    })
    // Returning the receiver lets the call be chained onto a factory result.
    return this
}

fun Animation.withEndAction(onEnd: () -> Unit): Animation {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) = Unit

        override fun onAnimationEnd(animation: Animation?) = onEnd()

        override fun onAnimationStart(animation: Animation?) = Unit
    })
    return this
}

fun Animation.withStartAndEndActions(onStart: () -> Unit, onEnd: () -> Unit): Animation {
    // Sends both callbacks through one listener, so neither one replaces the other.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) = Unit

        override fun onAnimationEnd(animation: Animation?) = onEnd()

        override fun onAnimationStart(animation: Animation?) = onStart()
    })
    return this
}
