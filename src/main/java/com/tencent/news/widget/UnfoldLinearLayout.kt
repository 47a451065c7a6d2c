/*
 * A vertical LinearLayout that folds down to its first child and unfolds to show all children by
 * animating its measured height. toggle flips the open flag and plays a 500 ms ObjectAnimator that
 * drives animPercent from 0 to 1. Each value requests a layout, and onMeasure interpolates between
 * the first-child height and the full height in the direction the flag points. The skin background
 * is bound while the view is attached, and detaching also cancels the animation.
 */
package com.tencent.news.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.widget.LinearLayout
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable

/**
 * 可折叠的LinearLayout
 */
class UnfoldLinearLayout : LinearLayout, Skinnable {

    /**
     * 动画值
     */
    private var animPercent = 0f

    /**
     * 第一层容器高度
     */
    private var firstChildHeight = 0

    /**
     * 所有容器高度
     */
    private var allChildHeight = 0

    /**
     * 动画
     */
    private val animator: ObjectAnimator

    /**
     * 是否展开了
     */
    private var isOpen: Boolean = false

    init {

        // The property passes each value from 0 to 1 to setAnimPercent.
        animator = ObjectAnimator.ofFloat(this, object : Property<UnfoldLinearLayout, Float>(Float::class.javaObjectType, "animPercent") {
            override fun get(view: UnfoldLinearLayout): Float = view.animPercent
            override fun set(view: UnfoldLinearLayout, value: Float) = view.setAnimPercent(value)
        }, 0.0f, 1.0f)
        orientation = VERTICAL

        // With isOpen false, a percent of 1 makes onMeasure subtract the whole difference, so the
        // view starts folded to its first child.
        setAnimPercent(1.0f)
        animator.setDuration(500)

        isOpen = false

        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.card_bg_grey_top_round_stroke)
    }

    /**
     * 销毁动画资源
     */
    private fun destroyAnim() {
        animator.cancel()
    }

    /**
     * 设置动画值
     */
    private fun setAnimPercent(animPercent: Float) {
        this.animPercent = animPercent
        requestLayout()
    }

    /**
     * 启动动画
     */
    private fun startAnim() {
        animator.start()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinHelper.bindSkin(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SkinHelper.unbindSkin(this)
        // cancel leaves animPercent wherever it stopped, so the height can stay partly unfolded
        // until the next toggle.
        destroyAnim()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width comes from super. Height is rebuilt from the children's measured heights and
        // vertical margins plus padding once, without checking heightMeasureSpec. With no
        // children, super's result stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        allChildHeight = 0
        firstChildHeight = 0
        if (getChildCount() > 0) {
            for (i in 0 until childCount) {
                if (i == 0) {
                    firstChildHeight = getChildAt(i).measuredHeight
                    firstChildHeight += if (getChildAt(i).layoutParams is MarginLayoutParams) (getChildAt(i).layoutParams as MarginLayoutParams).topMargin else 0
                    firstChildHeight += if (getChildAt(i).layoutParams is MarginLayoutParams) (getChildAt(i).layoutParams as MarginLayoutParams).bottomMargin else 0
                    firstChildHeight += paddingTop
                    firstChildHeight += paddingBottom
                }
                allChildHeight += getChildAt(i).measuredHeight
                allChildHeight += if (getChildAt(i).layoutParams is MarginLayoutParams) (getChildAt(i).layoutParams as MarginLayoutParams).topMargin else 0
                allChildHeight += if (getChildAt(i).layoutParams is MarginLayoutParams) (getChildAt(i).layoutParams as MarginLayoutParams).bottomMargin else 0
                if (i == childCount - 1) {
                    allChildHeight += paddingTop
                    allChildHeight += paddingBottom
                }
            }
            if (isOpen) {
                // Example: with a first height of 100 and a full height of 300, opening at percent
                // 0.25 gives 100 + 50 = 150, and closing at 0.25 gives 300 - 50 = 250.
                allChildHeight = firstChildHeight + ((allChildHeight - firstChildHeight) * animPercent).toInt()
            } else {
                allChildHeight -= ((allChildHeight - firstChildHeight) * animPercent).toInt()
            }
            setMeasuredDimension(measuredWidthAndState, allChildHeight)
        }
    }

    fun toggle(): Boolean {
        isOpen = !isOpen
        // Each toggle runs the animator from 0 again, now interpolating in the new direction.
        startAnim()
        return isOpen
    }
}
