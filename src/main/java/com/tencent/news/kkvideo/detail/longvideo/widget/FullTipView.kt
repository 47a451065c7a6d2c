/*
 * A tip strip that slides in horizontally once the first item of a linked RecyclerView has
 * scrolled off screen, and slides out to GONE when that item comes back. One shared scroll
 * listener drives showFullTip and hideFullTip. Both return early if the tip is already in that
 * state, and both cancel the previous animator before storing the new one in anim. Tapping the
 * strip hides it, sets interceptShowFull and runs onClick; the flag keeps it hidden through
 * scrolling until the next idle or drag-start state. waitAnimFinish lets callers defer work until
 * the current slide ends.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds

class FullTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
    private var isFullTipShow = false
    /**
     * Set by a tap. While it is true, onScrolled only hides, and the next idle or dragging scroll
     * state clears it.
     */
    private var interceptShowFull = false
    /**
     * The lookup is deferred to first use, which comes after init has inflated the layout into
     * this view.
     */
    private val fullTextLazy = lazy { findViewById<TextView>(ResIds.fullText) }

    /**
     * The show or hide animator started last, cancelled before each new one so two slides never
     * drive translationX at once.
     */
    private var anim: Animator? = null

    private val fullText by fullTextLazy

    var onClick: (() -> Unit)? = null

    init {
        inflate(context, VideoResIds.fullTipLayout, this)

        setOnClickListener {
            // The flag is raised before hiding so that scroll callbacks arriving right after the
            // tap cannot bring the tip straight back.
            interceptShowFull = true
            hideFullTip()
            onClick?.invoke()
        }
    }

    private fun hideFullTip() {
        if (!isFullTipShow) return

        anim?.cancel()

        isFullTipShow = false

        // Slides from 0 to minus the offset dimension; with an offset of 100 px the view moves
        // left to translationX -100 over 250 ms.
        ValueAnimator.ofFloat(0f, -getDimenFloat(ResourceIds.fullTipOffset)).apply {
            duration = 250
            interpolator = AnimatorInterpolators.hideInterpolator()
            addUpdateListener {
                translationX = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                // Cancel and end both set GONE, so an interrupted hide still ends GONE until
                // showFullTip makes the view VISIBLE again.
                override fun onAnimationCancel(animator: Animator) {
                    if (this@FullTipView.visibility != View.GONE) {
                        this@FullTipView.visibility = View.GONE
                    }
                }
                override fun onAnimationEnd(animator: Animator) {
                    if (this@FullTipView.visibility != View.GONE) {
                        this@FullTipView.visibility = View.GONE
                    }
                }
                override fun onAnimationRepeat(animator: Animator) = Unit
            })
            start()
        }.apply {
            anim = this
        }
    }

    private fun showFullTip() {
        if (isFullTipShow) return

        // Cancelling before setting VISIBLE matters: a running hide's cancel callback sets GONE,
        // which the next lines then override.
        anim?.cancel()

        isFullTipShow = true
        visibility = View.VISIBLE

        // Starts from the fully hidden offset, not the current translationX, so a show that
        // interrupts a half-finished hide jumps back to -offset first.
        ValueAnimator.ofFloat(-getDimenFloat(ResourceIds.fullTipOffset), 0f).apply {
            duration = 250
            interpolator = AnimatorInterpolators.showInterpolator()
            addUpdateListener {
                translationX = it.animatedValue as Float
            }
            start()
        }.apply {
            anim = this
        }
    }

    fun attachRecyclerView(rv: RecyclerView) {
        // Removing first keeps the listener registered only once, even if attach is called
        // repeatedly for the same list.
        rv.removeOnScrollListener(onScrollListener)
        rv.addOnScrollListener(onScrollListener)
    }

    fun detachRecyclerView(rv: RecyclerView) {
        rv.removeOnScrollListener(onScrollListener)
    }

    fun switchFullState(full: Boolean) {
        // The label's text colour and background follow the full flag, while the strip's own
        // background is reapplied in both cases.
        if (full) {
            SkinHelper.setTextColorRes(fullText, ResColors.textColorActive)
            SkinHelper.setViewBackgroundRes(fullText, ResDrawables.bgActive)
        } else {
            SkinHelper.setTextColorRes(fullText, ResColors.textColorNormal)
            SkinHelper.setViewBackgroundRes(fullText, ResDrawables.bgNormal)
        }
        SkinHelper.setViewBackgroundRes(this, ResColors.tipBackground)
    }

    fun waitAnimFinish(onFinish: () -> Unit) {
        // Only a running animation is waited on; with none, or one already ended, onFinish runs at
        // once. Only the end notification runs onFinish; a show or hide that cancels this one
        // is still followed by an end, so the caller is released once.
        val anim = this.anim
        when {
            anim != null && anim.isRunning -> anim.addListener(WaitAnimFinishListener(onFinish, {}))
            else -> onFinish.invoke()
        }
    }

    /**
     * Forwards only end and cancel to the two callbacks; start and repeat are ignored.
     */
    private class WaitAnimFinishListener(
        val onEnd: () -> Unit,
        val onCancel: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) = Unit
        override fun onAnimationEnd(animator: Animator) {
            onEnd.invoke()
        }
        override fun onAnimationCancel(animator: Animator) {
            onCancel.invoke()
        }
        override fun onAnimationStart(animator: Animator) = Unit
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            // Layout managers other than LinearLayoutManager are ignored, so the tip never changes
            // for them.
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
            // SETTLING is skipped, so after a tap the tip can return only when the list comes to
            // rest or a new drag starts.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (interceptShowFull) {
                    interceptShowFull = false

                    // 点击隐藏后，滚动状态变化时恢复显示
                    if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                        showFullTip()
                    }
                }
            }
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return

            // 第一项滑出屏幕且未被点击拦截时显示
            if (layoutManager.findFirstVisibleItemPosition() >= 1 && !interceptShowFull) {
                showFullTip()
            } else {
                hideFullTip()
            }
        }
    }
}
