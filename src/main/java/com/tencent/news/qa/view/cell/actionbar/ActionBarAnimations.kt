/*
 * Builds the animations for a QA card's action bar and for its bottom spacer and next button. The
 * two bar builders return unstarted AnimatorSets with a shared duration and curve. The two play
 * functions add five width and margin animators to a set the caller passes in, attach visibility
 * and size listeners, and start it. Each animator's update listener hands its Int value to one of
 * the private helpers at the end, which writes it straight into a view's layout width, margin or
 * background alpha.
 */
package com.tencent.news.qa.view.cell.actionbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.qa.QaDrawableIds
import com.tencent.news.qa.view.cell.actionbar.next.NextBtn
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.setLeftMargin
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.setWidthValue

/**
 * Duration in milliseconds, set on the whole set by both bar builders. The play functions never
 * set it, so they run with the caller set's own duration.
 */
@JvmField
val DURATION = 150L

/**
 * Cubic Bezier with control points (0.33, 0) and (0.67, 1), an ease-in-out curve. Set on the
 * AnimatorSet, so every child animator uses it.
 */
@JvmField
val INTERPOLATOR: Interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)

/**
 * Returns the set unstarted, so the caller decides when to run or cancel it. Both left and right
 * margins grow together from 0 to the res120 dimension. The background alpha falls from 255 to 0
 * at the same time.
 */
fun createBarShowAnimator(bar: QaCardActionBar): AnimatorSet {
    val animator1 = ValueAnimator.ofInt(0, getDimenPixels(ResourceIds.res120)).apply {
        addUpdateListener { onBarShowAnimated(bar, this) }
    }
    // Alpha counts down from 255 (opaque) to 0 (transparent) over the same time as the margin
    // change.
    val animator2 = ValueAnimator.ofInt(0xff, 0x00).apply {
        addUpdateListener { onBarAlphaChanged(bar, this) }
    }
    return AnimatorSet().apply {
        interpolator = INTERPOLATOR
        duration = DURATION
        playTogether(animator1, animator2)
    }
}

/**
 * Reverses the margin change of the show animator: both side margins shrink from res120 to 0. The
 * alpha still runs from 255 to 0, as in the show animator.
 */
fun createBarHideAnimator(bar: QaCardActionBar): AnimatorSet {
    val animator1 = ValueAnimator.ofInt(getDimenPixels(ResourceIds.res120), 0).apply {
        addUpdateListener { onBarHeightChanged(bar, this) }
    }
    val animator2 = ValueAnimator.ofInt(0xff, 0x00).apply {
        addUpdateListener { onBarAlphaUpdated(bar, this) }
    }
    return AnimatorSet().apply {
        interpolator = INTERPOLATOR
        duration = DURATION
        playTogether(animator1, animator2)
    }
}

/**
 * The caller owns the set and its timing, and this function starts it immediately. Every start
 * value is read from the views' current size, so they should be laid out before the call. A view
 * with width 0 animates from 0 to 0.
 */
fun playHideAnimation(
    set: AnimatorSet,
    view: QaBottomSpaceView,
    btn: NextBtn,
) {
    // The current width is used as the start, so the spacer shrinks from wherever it is now.
    val animator1 = ValueAnimator.ofInt(view.width, 0).apply {
        addUpdateListener { onBottomSpaceSizeChanged(view, this) }
    }
    // The bottomSpaceMargin dimension feeds the spacer's left margin, not its alpha, and it
    // shrinks to 0.
    val animator2 = ValueAnimator.ofInt(getDimenPixels(QaDrawableIds.bottomSpaceMargin), 0).apply {
        addUpdateListener { onBottomSpaceAlphaChanged(view, this) }
    }
    val animator3 = ValueAnimator.ofInt(btn.width, 0).apply {
        addUpdateListener { onNextBtnSizeChanged(btn, this) }
    }
    val animator4 = ValueAnimator.ofInt(btn.next.width, 0).apply {
        addUpdateListener { onNextWidthChanged(btn, this) }
    }
    val animator5 = ValueAnimator.ofInt(btn.clickArea.width, 0).apply {
        addUpdateListener { onClickAreaWidthChanged(btn, this) }
    }
    set.playTogether(
        animator1,
        animator2,
        animator3,
        animator4,
        animator5,
    )
    set.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so the button and click area end
            // up GONE even if the set is cancelled.
            override fun onAnimationEnd(animator: Animator) {
                if (btn.visibility != View.GONE) {
                    btn.visibility = View.GONE
                }
                val clickArea = btn.clickArea
                if (clickArea.visibility != View.GONE) {
                    clickArea.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        },
    )
    set.start()
}

/**
 * Mirrors playHideAnimation, starting every size at 0. Take spaceHeight = 40 and nextWidth = 60:
 * the spacer widens 0→40, its left margin grows 0→bottomSpaceMargin, and the button and click area
 * widen 0→60. The icon widens 0→nextIconWidth.
 */
fun playShowAnimation(
    set: AnimatorSet,
    view: QaBottomSpaceView,
    btn: NextBtn,
    spaceHeight: Int,
    nextWidth: Int,
) {

    // spaceHeight is applied as the spacer's width, not its height.
    val animator1 = ValueAnimator.ofInt(0, spaceHeight).apply {
        addUpdateListener { onBottomSpaceHeightChanged(view, this) }
    }
    val animator2 = ValueAnimator.ofInt(0, getDimenPixels(QaDrawableIds.bottomSpaceMargin)).apply {
        addUpdateListener { onBottomSpaceWidthChanged(view, this) }
    }
    val animator3 = ValueAnimator.ofInt(0, getDimenPixels(QaDrawableIds.nextIconWidth)).apply {
        addUpdateListener { onNextIconSizeChanged(btn, this) }
    }
    val animator4 = ValueAnimator.ofInt(0, nextWidth).apply {
        addUpdateListener { onNextBtnWidthChanged(btn, this) }
        addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // let the button size itself again once the width animation is done
                    btn.setWidthValue(WRAP_CONTENT)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            },
        )
    }
    // The click area animates to nextWidth and keeps that fixed width afterwards. Unlike the
    // button and icon, it is never reset to WRAP_CONTENT.
    val animator5 = ValueAnimator.ofInt(0, nextWidth).apply {
        addUpdateListener { onClickAreaSizeChanged(btn, this) }
    }
    set.playTogether(
        animator1,
        animator2,
        animator3,
        animator4,
        animator5,
    )
    set.addListener(
        object : Animator.AnimatorListener {
            // Hiding leaves these views GONE, so they must be made visible before the first frame.
            // At this point their widths are still 0, so they don't flash at full size.
            override fun onAnimationStart(animator: Animator) {
                if (btn.visibility != View.VISIBLE) {
                    btn.visibility = View.VISIBLE
                }
                val clickArea = btn.clickArea
                if (clickArea.visibility != View.VISIBLE) {
                    clickArea.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        },
    )
    set.addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Releases the icon's fixed width once the whole set finishes. The button's own width
            // is reset separately by animator4's listener.
            override fun onAnimationEnd(animator: Animator) {
                btn.next.setWidthValue(WRAP_CONTENT)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        },
    )
    set.start()
}

/**
 * Each helper casts animatedValue to Int, which holds because every animator here is built with
 * ValueAnimator.ofInt. The same value goes to both side margins, so the bar stays centred.
 */
private fun onBarHeightChanged(
    v: QaCardActionBar,
    animator: ValueAnimator,
) {
    v.setLeftMargin(animator.animatedValue as Int)
    ViewUtils.setRightMargin(v, animator.animatedValue as Int)
}

private fun onBarAlphaUpdated(v: QaCardActionBar, animator: ValueAnimator) {
    // Changes the alpha of the background drawable itself, in the range 0 to 255.
    v.background.alpha = animator.animatedValue as Int
}

private fun onBarShowAnimated(v: QaCardActionBar, animator: ValueAnimator) {
    v.setLeftMargin(animator.animatedValue as Int)
    ViewUtils.setRightMargin(v, animator.animatedValue as Int)
}

private fun onBarAlphaChanged(v: QaCardActionBar, animator: ValueAnimator) {
    v.background.alpha = animator.animatedValue as Int
}

/**
 * Sets the spacer's layout width to the current animated value.
 */
private fun onBottomSpaceHeightChanged(v: QaBottomSpaceView, animator: ValueAnimator) {
    v.setWidthValue(animator.animatedValue as Int)
}

private fun onBottomSpaceWidthChanged(v: QaBottomSpaceView, animator: ValueAnimator) {
    // Sets the spacer's left margin to the current animated value.
    v.setLeftMargin(animator.animatedValue as Int)
}

private fun onNextIconSizeChanged(v: NextBtn, animator: ValueAnimator) {
    v.next.setWidthValue(animator.animatedValue as Int)
}

private fun onNextBtnWidthChanged(v: NextBtn, animator: ValueAnimator) {
    v.setWidthValue(animator.animatedValue as Int)
}

private fun onClickAreaSizeChanged(v: NextBtn, animator: ValueAnimator) {
    v.clickArea.setWidthValue(animator.animatedValue as Int)
}

private fun onBottomSpaceSizeChanged(v: QaBottomSpaceView, animator: ValueAnimator) {
    v.setWidthValue(animator.animatedValue as Int)
}

private fun onBottomSpaceAlphaChanged(v: QaBottomSpaceView, animator: ValueAnimator) {
    // Writes the margin value from animator2 of playHideAnimation to the spacer's left margin.
    v.setLeftMargin(animator.animatedValue as Int)
}

private fun onNextBtnSizeChanged(v: NextBtn, animator: ValueAnimator) {
    v.setWidthValue(animator.animatedValue as Int)
}

private fun onNextWidthChanged(v: NextBtn, animator: ValueAnimator) {
    // Shrinks only the inner icon view; the button's own width is driven by onNextBtnSizeChanged.
    v.next.setWidthValue(animator.animatedValue as Int)
}

private fun onClickAreaWidthChanged(v: NextBtn, animator: ValueAnimator) {
    v.clickArea.setWidthValue(animator.animatedValue as Int)
}
