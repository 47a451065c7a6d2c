/*
 * Draws a filled circle whose color animates between a background color and an indicator color to
 * show a content tab's selection state. Callers use choose to fade to or from the indicator color,
 * and passBy to flash it and return. All three animators write the shared painColor field and
 * invalidate, and onDraw reads that field. Each call first cancels any started animator, so only
 * one animator drives the color at a time.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.news.extension.getColorById
import com.tencent.news.newsdetail_l5.DetailAttrIds
import kotlin.math.min

class ContentTabIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {


    /**
     * Both colors are resolved once, when the companion is first initialized, and are then shared
     * by every instance and by the reset listeners.
     */
    companion object {

        /**
         * 指示器的颜色
         */
        @ColorInt
        private val circleColor = getColorById(DetailAttrIds.attrId01)

        /**
         * 指示器的背景颜色
         */
        @ColorInt
        private val circleBackground = getColorById(DetailAttrIds.attrId02)

        fun getBackgroundColor(): Int {
            return circleBackground
        }

        fun getCircleColor(): Int {
            return circleColor
        }
    }

    /**
     * Holds the current fill color. It starts at the background color, is written by the
     * animators' update listeners and the reset listeners, and is read in onDraw.
     */
    internal var painColor = circleBackground

    /**
     * The initial color here is only a default, because onDraw copies painColor into the paint
     * before every draw.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = painColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     *  点击时候使用的动画
     */
    private val selectAnimation: ValueAnimator by lazy {
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            getBackgroundColor(),
            getCircleColor()
        )
        animator.duration = 500
        animator.addUpdateListener {
            painColor = it.animatedValue as Int
            invalidate()
        }
        // The listener gets the animator itself so it can attach a reset listener to that same
        // animator when the animation repeats.
        animator.addListener(
            SelectAnimationListener(
                animator,
                this
            )
        )
        animator
    }

    /**
     *  滑走的时候会用到的动画
     */
    private val noSelectAnimation: ValueAnimator by lazy {
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            getCircleColor(),
            getBackgroundColor()
        )
        animator.duration = 500
        animator.addUpdateListener {
            painColor = it.animatedValue as Int
            invalidate()
        }
        animator.addListener(
            NoSelectAnimationListener(
                animator,
                this
            )
        )
        animator
    }

    /**
     *  划过的时候会一闪而过的动画
     */
    private val passByAnimation: ValueAnimator by lazy {
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            getBackgroundColor(),
            getCircleColor()
        )
        animator.duration = 500
        // One reverse repeat makes each run go from background to indicator and back, so a run
        // takes twice the duration: 500 ms gives 1000 ms plus startDelay.
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener {
            painColor = it.animatedValue as Int
            invalidate()
        }
        animator.addListener(
            PassByAnimationListener(
                animator,
                this
            )
        )
        animator
    }

    /**
     * Cancels whichever animator is started (including one still in its start delay), so that two
     * update listeners never write painColor in the same frame.
     */
    private fun checkRunningAndCancel() {
        if (selectAnimation.isStarted) {
            selectAnimation.cancel()
        }
        if (noSelectAnimation.isStarted) {
            noSelectAnimation.cancel()
        }
        if (passByAnimation.isStarted) {
            passByAnimation.cancel()
        }
    }

    /**
     * 此处划动是受控的动画  生命周期取决于外部传进来的 duration startDelay
     */
    fun choose(select: Boolean, duration: Long = 500, startDelay: Long = 0) {
        // Duration and startDelay are written onto the shared lazy animator and stay set for later
        // starts.
        checkRunningAndCancel()
        if (select) {
            selectAnimation.duration = duration
            selectAnimation.startDelay = startDelay
            selectAnimation.start()
        } else {
            noSelectAnimation.duration = duration
            noSelectAnimation.startDelay = startDelay
            noSelectAnimation.start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Integer division keeps the circle inside the shorter side: a 21x30 view gives radius 10
        // centered at (10, 15). super.onDraw is not called, so only the circle is drawn.
        val rad = min(height, width) / 2
        paint.color = painColor
        canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), rad.toFloat(), paint)
    }

    /**
     *  fakeDrag 拖动时使用  该拖动有选择状态的颜色变换试 所以模仿点击颜色效果
     */
    fun passBy(duration: Long = 500, startDelay: Long = 0) {
        passByAnimation.duration = duration
        // Cancelling a started run also fires its end callbacks, so any reset listener already
        // attached to that animator runs before this animator starts.
        checkRunningAndCancel()
        passByAnimation.startDelay = startDelay
        passByAnimation.start()
    }

}
