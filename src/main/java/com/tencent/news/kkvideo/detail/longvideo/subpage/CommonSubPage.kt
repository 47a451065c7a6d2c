/*
 * Overlay page that slides its content up from below while raising the space view's alpha to 0.3,
 * and reverses both to hide. show() checks onShow, makes the page visible, sets the shown flag and
 * defers animShow to the next pre-draw. hide() animates first and only at the end clears the flag,
 * sets GONE and calls onHide. Both animations share pageAnim, and each cancels the running one
 * first.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.OneShotPreDrawListener
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.res.ResIds

open class CommonSubPage @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attributeSet, def), SubPageContract {

    /**
     * This becomes true as soon as show() passes, but returns to false only after the hide
     * animation ends.
     */
    private var isShow: Boolean = false

    @VisibleForTesting
    var pageAnim: Animator? = null

    private fun animHide(onEnd: () -> Unit) {
        // Android still calls onAnimationEnd on a cancelled set, so a pending hide's end callback
        // runs before the new animation starts.
        pageAnim?.cancel()

        val spaceView = findViewById<View?>(ResIds.space_view)
        val contentView = findViewById<View?>(ResIds.page_content)

        pageAnim = AnimatorSet().also { set ->
            set.play(
                ValueAnimator.ofFloat(0.3f, 0f)
                    .also { animator ->
                        animator.addUpdateListener { spaceView?.alpha = it.animatedValue as Float }
                    }
            ).with(
                ValueAnimator.ofFloat(0f, height.toFloat())
                    .also { animator ->
                        animator.interpolator = AnimatorInterpolators.hideInterpolator()
                        animator.addUpdateListener { contentView?.translationY = it.animatedValue as Float }
                    }
            )
            // Both halves last 200 ms; for an 800 px tall page, the content moves from
            // translationY 0 to 800.
            set.duration = 200
            set.addListener(AnimEndListener(onEnd))
            set.start()
        }
    }

    internal fun animShow() {
        pageAnim?.cancel()

        val spaceView = findViewById<View?>(ResIds.space_view)
        val contentView = findViewById<View?>(ResIds.page_content)

        pageAnim = AnimatorSet().also { set ->
            set.play(
                ValueAnimator.ofFloat(0f, 0.3f)
                    .also { animator ->
                        animator.addUpdateListener { spaceView?.alpha = it.animatedValue as Float }
                    }
            ).with(
                ValueAnimator.ofFloat(height.toFloat(), 0f)
                    .also { animator ->
                        animator.interpolator = AnimatorInterpolators.showInterpolator()
                        animator.addUpdateListener { contentView?.translationY = it.animatedValue as Float }
                    }
            )
            set.duration = 200
            set.start()
        }
    }

    override fun hide() {
        if (!isShow) return
        animHide {
            isShow = false
            visibility = View.GONE
            onHide()
        }
    }

    open fun show(args: Bundle?) {
        if (isShow) return
        if (!onShow(args)) return

        visibility = View.VISIBLE
        isShow = true

        // Waiting for pre-draw lets the newly visible view be laid out, so height is non-zero for
        // the start offset.
        OneShotPreDrawListener.add(this, AnimShowRunnable(this, this))
    }

    open fun onShow(args: Bundle?): Boolean = true

    open fun onHide(): Boolean = true

    /**
     * Back is consumed only while the page is shown, and it starts the hide.
     */
    open fun onBack(): Boolean {
        if (isShow) {
            hide()
            return true
        }

        return false
    }

    fun isShow() = isShow

    /**
     * Changes only the flag, without animating or changing visibility.
     */
    fun setShow(isShow: Boolean) {
        this.isShow = isShow
    }
}
